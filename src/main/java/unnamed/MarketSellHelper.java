package unnamed;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketSellActivity;

/**
 * Split selling for the market-price sell screen: once the last split has its answer, the screen takes a
 * new order again and its holdings are refreshed.
 */
public class MarketSellHelper extends EntrustSplitHandler {
	final StockMarketSellActivity activity;

	public MarketSellHelper(Context context, StockMarketSellActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onFunctionFinished(int functionId) {
		this.activity.hideProgress();
		StockMarketSellActivity.setInnerFlag(this.activity, true);
		this.activity.onRefresh();
	}
}
