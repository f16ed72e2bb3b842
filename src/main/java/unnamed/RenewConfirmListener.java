package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;

/**
 * OK of "续约" for a product that takes no end date: sends the renewal (change type "1").
 */
public class RenewConfirmListener implements DialogInterface.OnClickListener {
    final TDEntrustQueryActivity activity;

    public RenewConfirmListener(TDEntrustQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TDEntrustQueryActivity.sendChangeRequest(this.activity, "1", null);
    }
}
