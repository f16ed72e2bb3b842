/*
 * Handles network replies for the margin trade screen on the thread whose looper was current when
 * the handler was built. A successful reply hides progress and, depending on the function id,
 * parses the body into a stock account query or a customer info query and stores it on the
 * application's current account. A failed reply only shows the error text as a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

/**
 * 处理网络返回消息
 */
public class MarginTradeResponseHandler extends Handler {
    final MarginTradeActivity activity;

    /**
     * 构造函数
     **/
    public MarginTradeResponseHandler(MarginTradeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 消息回调函数
     **/
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be an INetworkEvent; any other object fails this cast.
        INetworkEvent networkEvent = (INetworkEvent) msg.obj;
        if (networkEvent.getReturnCode() == 0) {
            int functionNo = networkEvent.getFunctionId();
            byte[] bytes = networkEvent.getMessageBody();
            // Progress is hidden only on success; the error branch leaves it as it is.
            activity.hideProgress();
            if (bytes != null) {
                if (functionNo == 407) {
                    MarginStockAccountQuery packet = new MarginStockAccountQuery(bytes);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        WinnerApplication.getInstance().getDataHandler().getCurrentAccount().loadFromMarginStockQuery(packet);
                    }
                } else if (functionNo == 415) {
                    MarginCustomerInfoQuery packet = new MarginCustomerInfoQuery(bytes);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setInfoPacket(packet);
                    }
                }
            }
        } else {
            LicenseUtil.showToast(networkEvent.getErrorInfo());
        }
    }

}
