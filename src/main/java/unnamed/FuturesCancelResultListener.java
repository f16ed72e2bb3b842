package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;

/**
 * "关闭" on the futures cancel result: closes it; the cancelled order has already left the list.
 */
public class FuturesCancelResultListener implements DialogInterface.OnClickListener {
    final FuturesChaCheWeiTuo activity;

    public FuturesCancelResultListener(FuturesChaCheWeiTuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
