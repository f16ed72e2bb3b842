package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

/**
 * Cancel button of the cash product cancellation dialog: closes it and changes nothing.
 */
public class CancelDeclineListener implements DialogInterface.OnClickListener {
    final CashQueryActivity activity;

    public CancelDeclineListener(CashQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
