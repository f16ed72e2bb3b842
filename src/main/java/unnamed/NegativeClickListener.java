package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

/**
 * Cancel of a prompt on the futures trade menu: closes it and leaves the futures menu.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    final FuturesTradeActivity activity;

    public NegativeClickListener(FuturesTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
