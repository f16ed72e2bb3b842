/*
 * Network handler that wraps the body of each 403 reply in a TradeQuery and hands it to the
 * position view; it ignores other function ids and does nothing on failure.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiChiCangView;

/**
 * 持仓查询后填充交易持仓试图
 * 
 */
public class PositionHandler extends NetworkEventHandler {
	final TradeFenshiChiCangView positionView;

	public PositionHandler(TradeFenshiChiCangView positionView) {
		this.positionView = positionView;
	}

	@Override
	public void onSuccess(Message msg) {
		final INetworkEvent event = (INetworkEvent) msg.obj;
		switch (event.getFunctionId()) {
		case 403:
			TradeQuery query = new TradeQuery(event.getMessageBody());
			this.positionView.postQuery(query);
			break;
		}
	}

	@Override
	public void onFailed() {
	}
}
