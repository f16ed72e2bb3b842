package unnamed;

import android.webkit.WebView;

/**
 * Keeps the home notice's links inside its WebView, and puts the notice window up once the page
 * has loaded.
 */
public class NoticeWebViewClient extends DesktopWebViewClient {
	final HomeNoticeManager manager;

	public NoticeWebViewClient(HomeNoticeManager manager) {
		super(manager);
		this.manager = manager;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (!manager.shown) {
			manager.addNoticeView();
		}
	}
}
