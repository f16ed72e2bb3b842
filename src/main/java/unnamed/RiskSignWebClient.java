package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Keeps the links of the risk-warning agreement page inside the dialog's web view.
 */
public class RiskSignWebClient extends WebViewClient {

	final BuyEntrustActivity activity;

	public RiskSignWebClient(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
