package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Keeps a web page's links inside its WebView; when a page has loaded, the page's progress dialog
 * (and the loading view, if one is given) goes away.
 */
public class HtmlWebViewClient extends WebViewClient {
	final AbstractActivity activity;
	final View loadingView;

	public HtmlWebViewClient(AbstractActivity activity, View loadingView) {
		this.activity = activity;
		this.loadingView = loadingView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}
}
