package unnamed;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;

/**
 * Split selling for the limit-price sell screen: once the last split has its answer, the screen takes a
 * new order again and its holdings are refreshed.
 */
public class LimitSellHelper extends EntrustSplitHandler {
	final StockSellActivity activity;

	public LimitSellHelper(Context context, StockSellActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onFunctionFinished(int functionId) {
		this.activity.hideProgress();
		StockSellActivity.setInnerFlag(this.activity, true);
		this.activity.onRefresh();
	}
}
