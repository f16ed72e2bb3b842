package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

/**
 * OK of a prompt on the futures trade menu: the prompt is read, so it closes.
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    final FuturesTradeActivity activity;

    public PositiveClickListener(FuturesTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
