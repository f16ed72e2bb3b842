/*
 * Shows the fund account opening success dialog on the UI thread after FundOpenAccountHandler
 * receives a successful 7418 reply; its confirm button uses CloseDialogListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.wellebex.stockwinner.hxzq.R;

class ShowOpenAccountSuccessTask implements Runnable {
    final FundOpenAccountHandler handler;

    ShowOpenAccountSuccessTask(FundOpenAccountHandler fundOpenAccountHandler) {
        this.handler = fundOpenAccountHandler;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.handler.activity).setTitle(R.string.ft_kaihu).setNegativeButton("确定", new CloseDialogListener(this)).setIcon(17301569).setMessage("基金开户成功").show();
    }
}
