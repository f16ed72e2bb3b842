/*
 * Requests stock data for DanBWDActivity once exactly six characters are entered and they differ
 * from the loaded stock's code, clearing the old stock and name first.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

// 获取股票名称
public class StockCodeInputCallback implements TextChangeListener
{

	public StockCodeInputCallback(DanBWDActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence charSequence)
	{
		// Typing "60000" does nothing, and the sixth character triggers the query. Any length
		// other than six never queries.
		if (charSequence.length() == 6 && (DanBWDActivity.getStock(activity) == null || !DanBWDActivity.getStock(activity).getStockCode().equals(charSequence)))
		{
			//先清掉上一个股票数据
			DanBWDActivity.clearStock(activity);
			// 先清掉上一个股票名
			DanBWDActivity.setStockName(activity, "");
			TradeQuoteRequests.queryStockEx(DanBWDActivity.getHandler(activity), 4, charSequence.toString());
		}
	}

	final DanBWDActivity activity;
}
