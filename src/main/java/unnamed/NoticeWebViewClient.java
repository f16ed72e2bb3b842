package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the home notice's links inside its WebView, and puts the notice window up once the page
 * has loaded.
 */
public class NoticeWebViewClient extends WebViewClient {
	final HomeNoticeManager manager;

	public NoticeWebViewClient(HomeNoticeManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (!manager.shown) {
			manager.addNoticeView();
		}
	}
}
