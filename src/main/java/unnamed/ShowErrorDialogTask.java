/*
 * Shows a non-cancelable warning dialog with the failed event's error text.
 * FundSettingEventHandler posts it to the UI thread when a 7425 reply has a nonzero return code,
 * and its single button is wired to ErrorDialogOkListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;

class ShowErrorDialogTask implements Runnable {
    final FundSettingEventHandler handler;
    final INetworkEvent event;

    ShowErrorDialogTask(FundSettingEventHandler fundSettingEventHandler, INetworkEvent iNetworkEvent) {
        this.handler = fundSettingEventHandler;
        this.event = iNetworkEvent;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.handler.page.activity).setTitle(R.string.dialog_title_waring_defalut).setMessage(this.event.getErrorInfo()).setCancelable(false).setPositiveButton(17039370, new ErrorDialogOkListener(this)).show();
    }
}
