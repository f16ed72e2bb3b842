/*
 * Opens an alert on the fund handler's activity, titled 撤单结果, with the packet's error info and a
 * 确认 button.
 */
package unnamed;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;

/**
 * Shows a refused fund cancel with the server's reason, on the UI thread.
 */
class ShowCancelFailRunnable implements Runnable {
    final FundItemNetworkHandler handler;
    final FundCancelEntrustPacket packet;

    ShowCancelFailRunnable(FundItemNetworkHandler handler, FundCancelEntrustPacket packet) {
        this.handler = handler;
        this.packet = packet;
    }

    @Override
    public void run() {
        // The null listener means the button only closes the dialog.
        new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda)
                .setTitle("撤单结果").setMessage(this.packet.getErrorInfo())
                .setPositiveButton("确认", null).show();
    }
}
