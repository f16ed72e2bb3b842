/*
 * On the dialog's positive button, takes the order number from the detail activity's trade query
 * and sends a futures cancel request for it. The reply goes to the activity's handler, and other
 * buttons are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesDetailActivity;

public class FuturesDetailCancelListener implements DialogInterface.OnClickListener {
    final FuturesDetailActivity activity;

    public FuturesDetailCancelListener(FuturesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -1: // positive button
                String orderNumber = FuturesDetailActivity.getTradeQuery(this.activity).getInfoByParam("entrust_no");
                // A null or whitespace-only number is reported as a status message, and no request
                // is made.
                if (orderNumber == null || orderNumber.trim().length() <= 0) {
                    this.activity.showStatusMessage("委托编号为空！");
                    return;
                } else {
                    this.activity.showProgress();
                    FutsEntrustCancelPacket packet = new FutsEntrustCancelPacket();
                    packet.setEntrustNo(orderNumber);
                    // Progress is shown before sending; hiding it is left to whatever handles the
                    // reply on the activity's handler.
                    TradeQuoteRequests.sendFutsEntrustCancel(packet, FuturesDetailActivity.getHandler(this.activity));
                    return;
                }
            default:
                return;
        }
    }
}
