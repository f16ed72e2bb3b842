package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;

/**
 * Shows a successful fund cancel on the UI thread; the withdraw list reloads the next time it is
 * shown, so the cancelled order leaves it.
 */
class ShowCancelSuccessRunnable implements Runnable {
    final FundItemNetworkHandler handler;
    final String message;

    ShowCancelSuccessRunnable(FundItemNetworkHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        FundWithdrawActivity.refreshOnResume = true;
        new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda)
                .setTitle("撤单结果").setMessage(this.message)
                .setPositiveButton("关闭", null).show();
    }
}
