/*
 * Reads the account queries sent when a trade page opens and stores their results on the
 * application's current account. Which parser runs depends on which constructor built the handler
 * and, on the securities page, on the reply's function id.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

/**
 * 交易首页进入时查询的账户资料：期货页的期货账户（FutsAccountQuery），
 * 证券页的股东账户（407）与客户资料（415），存入当前账户。
 */
public class ResultHandler extends NetworkEventHandler {

	final TradeAbstractActivity activity;
	/**
	 * Only the futures constructor sets this, so every reply there is read as a futures account
	 * query, whatever its function id.
	 */
	final boolean futures;

	public ResultHandler(FuturesTradeActivity activity) {
		this.activity = activity;
		this.futures = true;
	}

	public ResultHandler(TwoTabTradeActivity activity) {
		this.activity = activity;
		this.futures = false;
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		byte[] body = event.getMessageBody();
		AccountInfo account = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
		// With no body or no current account, nothing is stored, and the progress stays as it is.
		if (body == null || account == null) {
			return;
		}
		if (futures) {
			account.loadFromFuturesQuery(new FutsAccountQuery(body));
		} else if (event.getFunctionId() == 415) {
			account.setInfoPacket(new TablePacket(body));
		} else {
			account.loadFromStockholderQuery(new StockholderQuery(body));
		}
	}

	@Override
	public void onFailed() {
		// A failed query stores nothing and only hides the page's progress.
		activity.hideProgress();
	}
}
