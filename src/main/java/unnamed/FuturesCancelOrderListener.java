/*
 * On the dialog's positive button, reads the selected order number from the activity's trade query
 * and sends a futures cancel request for it. The reply goes to the activity's data set handler,
 * and other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;

public class FuturesCancelOrderListener implements DialogInterface.OnClickListener {
    final FuturesChaCheWeiTuo activity;

    public FuturesCancelOrderListener(FuturesChaCheWeiTuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -1: // positive button
                String entrustNo = FuturesChaCheWeiTuo.getTradeQuery(this.activity).getInfoByParam("entrust_no");
                // A null or whitespace-only number is reported as a status message, and nothing is
                // sent.
                if (entrustNo == null || entrustNo.trim().length() <= 0) {
                    this.activity.showStatusMessage("委托编号为空！");
                    return;
                } else {
                    this.activity.showProgress();
                    // Only the order number is set on the packet before it is sent.
                    FutsEntrustCancelPacket packet = new FutsEntrustCancelPacket();
                    packet.setEntrustNo(entrustNo);
                    TradeQuoteRequests.sendFutsEntrustCancel(packet, FuturesChaCheWeiTuo.getDataSet(this.activity));
                    return;
                }
            default:
                return;
        }
    }
}
