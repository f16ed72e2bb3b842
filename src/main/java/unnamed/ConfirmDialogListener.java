package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketWeiTuoCheDanActivity;

/**
 * Cancel button of the third-market cancel confirmation (the names are crossed, see the
 * activity): closes the dialog and keeps the entrust.
 */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final NewthridmarketWeiTuoCheDanActivity activity;

    public ConfirmDialogListener(NewthridmarketWeiTuoCheDanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
