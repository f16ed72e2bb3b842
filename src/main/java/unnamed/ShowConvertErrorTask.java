/*
 * Passes the refused reply's error info, with the handler's activity, to the conversion page's
 * static error dialog.
 */
package unnamed;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

/**
 * Shows why a fund conversion was refused, on the UI thread.
 */
class ShowConvertErrorTask implements Runnable {
    final FundConvertEventHandler handler;
    final INetworkEvent response;

    ShowConvertErrorTask(FundConvertEventHandler handler, INetworkEvent response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // The error text is read here, when the task runs, from the event kept since construction.
        FundPanHouZhuanHuanActivity.showErrorDialog(this.response.getErrorInfo(), this.handler.activity);
    }
}
