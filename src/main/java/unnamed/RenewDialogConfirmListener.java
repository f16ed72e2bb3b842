package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;

/**
 * OK of "续约" with an end date: sends the renewal (change type "1") with the picked date.
 */
public class RenewDialogConfirmListener implements DialogInterface.OnClickListener {
    final TDEntrustQueryActivity activity;

    public RenewDialogConfirmListener(TDEntrustQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TDEntrustQueryActivity.sendChangeRequest(this.activity, "1", this.activity.dateEdit.getText().toString());
    }
}
