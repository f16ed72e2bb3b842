package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;

/**
 * Keeps the links of the desktop web page inside its WebView instead of handing them to another
 * app.
 */
public class DesktopWebViewClient extends WebViewClient {
	final DesktopWebPageActivity activity;

	public DesktopWebViewClient(DesktopWebPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
