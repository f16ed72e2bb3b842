/*
 * Reacts to edits of the stock-code field on the third-market entrust form. When input is enabled,
 * it clears the other inputs, and if the code and shareholder account check out, it starts the
 * code, quote and quote-data requests for a new StockInfo.
 */
package unnamed;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketEntrustBaseActivity;

public class StockCodeCallback implements TextChangeListener {

	final NewthridmarketEntrustBaseActivity activity;
	
	public StockCodeCallback(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence text) {
		if (activity.enabled) {
			// Other fields are cleared on every edit while enabled, even when the code then fails
			// validation.
			activity.clearInputsExceptCode();
			
			if (activity.isValidThirdMarketCode() && activity.checkShareholderAccount()) {
				activity.stockInfo = new StockInfo();
				activity.stockInfo.setCode(text.toString());

				TradeQuoteRequests.queryMacsCode(activity.handler, 0L, activity.stockInfo.getCode());
				
				String bizName = null;
				// The quote side is the opposite of the order type: IB asks with "OS", IS with
				// "OB", and any other type sends null.
				if (activity.entrustType == TradeType.IB) {
					bizName = "OS";
				} else if (activity.entrustType == TradeType.IS) {
					bizName = "OB";
				}
				TradeQuoteRequests.queryThirdMarketQuote(bizName, activity.stockInfo.getCode(), activity.handler);
				
				activity.requestQuoteData();
			}
		}
	}

}
