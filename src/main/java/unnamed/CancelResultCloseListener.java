package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;

/**
 * "关闭" on the result of cancelling a futures order from its detail page: the order is gone, so
 * the detail page closes and the cancel list reloads when it shows again.
 */
class CancelResultCloseListener implements DialogInterface.OnClickListener {
    final FuturesCancelResultHandler handler;

    CancelResultCloseListener(FuturesCancelResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FuturesChaCheWeiTuo.refreshOnResume = true;
        this.handler.activity.finish();
    }
}
