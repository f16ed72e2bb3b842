package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a page (the desktop web page, the agreements of the buy screen) inside its
 * WebView instead of handing them to another app.
 */
public class DesktopWebViewClient extends WebViewClient {
	public DesktopWebViewClient(Object owner) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
