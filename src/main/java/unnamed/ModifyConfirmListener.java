package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;

/**
 * OK of "变更续约" for a product that takes no end date: sends the change (change type "2").
 */
public class ModifyConfirmListener implements DialogInterface.OnClickListener {
    final TDEntrustQueryActivity activity;

    public ModifyConfirmListener(TDEntrustQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TDEntrustQueryActivity.sendChangeRequest(this.activity, "2", null);
    }
}
