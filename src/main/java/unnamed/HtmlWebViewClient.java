package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Keeps a web page's links inside its WebView; when a page has loaded, the page's progress dialog
 * (and the loading view, if one is given) goes away.
 */
public class HtmlWebViewClient extends DesktopWebViewClient {
	final AbstractActivity activity;
	final View loadingView;

	public HtmlWebViewClient(AbstractActivity activity, View loadingView) {
		super(activity);
		this.activity = activity;
		this.loadingView = loadingView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}
}
