/*
 * Receives the replies to account queries that TradeAccountHelper sends through its shared
 * listener, and loads them into the current account held by the application's data handler. When
 * the return code is 0 and a body is present, the body is parsed by function id: 407 goes into a
 * stockholder, margin stock-account or futures-account query, chosen by the account kind, and 415
 * goes into the info packet. The queued callbacks are then notified. Every path ends with the
 * querying flag reset and the callback queue cleared, so a later request starts fresh.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 账户查询回调
 */
final class AccountQueryHandler extends NetworkEventHandler {
    @Override
    public void onFailed() {
        // The flag is reset so that the next queryAccountInfo or refreshAccountInfo call can send
        // a request again. Queued callbacks are dropped here without being notified.
        TradeAccountHelper.querying = false;
        TradeAccountHelper.clearCallbacks();
    }

    @Override
    public void onSuccess(Message msg) {
        TradeAccountHelper.querying = false;
        INetworkEvent event = (INetworkEvent) msg.obj;
        // A nonzero return code shows the server's error text as a toast and skips both parsing
        // and notification. The queue is still cleared at the end.
        if (event.getReturnCode() != 0) {
            LicenseUtil.showToast(event.getErrorInfo());
        } else {
            byte[] data = event.getMessageBody();
            if (data != null) {
                int funcId = event.getFunctionId();
                int accountType = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType();
                // For 407 the parser depends on whether the account reports primary, tertiary or
                // secondary. An account that reports none of these leaves the body unused, but
                // callbacks are still notified.
                if (funcId == 407) {
                    if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isPrimary()) {
                        StockholderQuery query = new StockholderQuery(data);
                        WinnerApplication.getInstance().getDataHandler().getCurrentAccount().loadFromStockholderQuery(query);
                    } else if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isTertiary()) {
                        MarginStockAccountQuery query = new MarginStockAccountQuery(data);
                        WinnerApplication.getInstance().getDataHandler().getCurrentAccount().loadFromMarginStockQuery(query);
                    } else if(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isSecondary()){
                        FutsAccountQuery query = new FutsAccountQuery(data);
                        WinnerApplication.getInstance().getDataHandler().getCurrentAccount().loadFromFuturesQuery(query);
                    }
                } else if (1==accountType&&funcId == 415) {
                    QueryUserInfo query = new QueryUserInfo(data);
                    WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setInfoPacket(query);
                } else if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isTertiary()&&funcId == 415) {
                    MarginCustomerInfoQuery query = new MarginCustomerInfoQuery(data);
                    WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setInfoPacket(query);
                }
                // This runs whenever a body was present, whatever function id it carried.
                TradeAccountHelper.notifyCallbacks();
            }
        }
        TradeAccountHelper.clearCallbacks();
    }
}
