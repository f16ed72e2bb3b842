package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * Shows the available funds (enable_balance of the first row) in the view given to the sender.
 */
class TradeQuery405Task implements Runnable {
	final TradeQuery405Handler handler;
	final TradeQuery query;

	TradeQuery405Task(TradeQuery405Handler handler, TradeQuery query) {
		this.handler = handler;
		this.query = query;
	}

	@Override
	public void run() {
		if (handler.owner.textView != null) {
			handler.owner.textView.setText(query.getInfoByParam("enable_balance"));
		}
	}
}
