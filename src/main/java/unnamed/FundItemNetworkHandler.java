/*
 * Handles replies to the fund cancel request sent from the item screen. Messages that are not
 * network events only hide progress; a failed network event posts an error runnable; a successful
 * 7404 reply is parsed and its outcome posted. Every dialog here is shown through runOnUiThread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundItemActivity;

public class FundItemNetworkHandler extends Handler {

    final FundItemActivity activity; // outer instance

    public FundItemNetworkHandler(FundItemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.hideProgress();

        if (msg.obj instanceof INetworkEvent) {
            this.activity.hideProgress();
            INetworkEvent event = (INetworkEvent) msg.obj;

            byte[] bytes = event.getMessageBody();
            if (NetworkGateway.isSuccess(event)) {
                switch (event.getFunctionId()) {
                case 7404:
                    FundCancelEntrustPacket cancelPacket = new FundCancelEntrustPacket(
                            bytes);
                    // A reply with no answer data or no rows counts as a failed cancel, even
                    // though the network call itself succeeded.
                    if ((cancelPacket.getAnsDataObj() == null)
                            || (cancelPacket.getRowCount() == 0)) {
                        this.activity.runOnUiThread(new ShowCancelFailRunnable(this, cancelPacket));
                    } else {
                        StringBuilder alertMsgBuffer;
                        alertMsgBuffer = null;
                        // The text always starts with the fixed success message; a non-empty error
                        // info from the server is appended right after it, so a note "X" gives the
                        // success message followed by "X".
                        if ((cancelPacket.getErrorInfo() == null)
                                || cancelPacket.getErrorInfo().equals("")) {
                            alertMsgBuffer = new StringBuilder(
                                    "基金撤单成功！");
                        } else {
                            alertMsgBuffer = new StringBuilder(
                                    "基金撤单成功！").append(cancelPacket.getErrorInfo());
                        }
                        this.activity.runOnUiThread(new ShowCancelSuccessRunnable(this, alertMsgBuffer.toString()));
                    }
                    break;
                }

            } else {
                this.activity.runOnUiThread(new ShowNetworkErrorRunnable(this, event));

            }
        }
    }
}
