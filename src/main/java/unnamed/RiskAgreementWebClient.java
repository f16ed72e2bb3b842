package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Keeps the links of the delisting agreement page inside the dialog's web view.
 */
public class RiskAgreementWebClient extends WebViewClient {

	final BuyEntrustActivity activity;

	public RiskAgreementWebClient(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
