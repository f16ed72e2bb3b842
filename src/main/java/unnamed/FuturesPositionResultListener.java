package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;

/**
 * "关闭" on the futures cancel result: closes it; the positions load again when the screen returns.
 */
public class FuturesPositionResultListener implements DialogInterface.OnClickListener {
    final FuturesChiCangActivity activity;

    public FuturesPositionResultListener(FuturesChiCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
