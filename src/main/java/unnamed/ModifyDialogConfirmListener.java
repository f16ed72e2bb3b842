package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;

/**
 * OK of "变更续约" with an end date: sends the change (change type "2") with the picked date.
 */
public class ModifyDialogConfirmListener implements DialogInterface.OnClickListener {
    final TDEntrustQueryActivity activity;

    public ModifyDialogConfirmListener(TDEntrustQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TDEntrustQueryActivity.sendChangeRequest(this.activity, "2", this.activity.dateEdit.getText().toString());
    }
}
