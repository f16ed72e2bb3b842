/*
 * Handles a trade query answer on the UI thread. Which constructor was used decides the path: the
 * list-page constructor keeps the function id for dispatch, and the buyback constructor keeps only
 * the data.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

/**
 * 在界面线程上处理交易查询的应答：一般列表页交给页面按功能号处理（onRawResponse），
 * 提前购回页把合约列表显示出来。
 */
public class ResponseRunnable implements Runnable {
	private final TradeAbstractListActivity activity;
	private final int functionId;
	private final byte[] data;
	/**
	 * Non-null only from the buyback constructor, and it selects that path in run.
	 */
	private final TiQianGouHuiActivity buyback;

	public ResponseRunnable(TradeAbstractListActivity activity, int functionId, byte[] data) {
		this.activity = activity;
		this.functionId = functionId;
		this.data = data;
		this.buyback = null;
	}

	public ResponseRunnable(TiQianGouHuiActivity activity, byte[] data) {
		this.activity = null;
		// Not read on the buyback path.
		this.functionId = 0;
		this.data = data;
		this.buyback = activity;
	}

	@Override
	public void run() {
		if (buyback != null) {
			// The parsed query is stored before initList runs.
			TiQianGouHuiActivity.setQuery(buyback, new TradeQuery(data));
			buyback.initList();
		} else {
			TradeAbstractListActivity.dispatchResponse(activity, functionId, data);
		}
	}
}
