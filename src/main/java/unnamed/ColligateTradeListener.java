/*
 * Turns a price picked in a five-level quote list into an order page for the current stock. State
 * 2 and state 1 pass opposite flags, and any other state does nothing.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

public class ColligateTradeListener implements FivePriceData
{
	final ColligateActivity activity;
	public ColligateTradeListener(final ColligateActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onPriceSelected(String price, int state) 
	{
		// 价格为--时，不出单
		if ("--".equals(price))
			return;
		if (activity.currentStock.getCodeInfo().getMarket() == 8192
				|| activity.currentStock.getCodeInfo().getMarket() == 16384) {
			LicenseUtil.showToast("不支持港股和期货交易");
			return;
		}
		if (state == 2) {
			// Any price text other than "--" must parse as a double, or Double.valueOf throws.
			ActivityNavigator.openOrderPage(activity, activity.currentStock, false,
					false, Double.valueOf(price));
		} else if (state == 1) {
			ActivityNavigator.openOrderPage(activity, activity.currentStock, true,
					false, Double.valueOf(price));
		}
	}
	
	
}
