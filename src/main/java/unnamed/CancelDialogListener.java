package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketEntrustBaseActivity;

/**
 * Cancel button of the third-market entrust confirmation: closes it and sends nothing.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    final NewthridmarketEntrustBaseActivity activity;

    public CancelDialogListener(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
