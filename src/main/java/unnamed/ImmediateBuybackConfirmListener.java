/*
 * Handles the confirm button of the early-buyback dialog: the dialog is closed first, and then the
 * activity submits the buyback of the contract it has chosen.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

/**
 * OK of "立即购回": sends the early buyback of the chosen contract.
 */
public class ImmediateBuybackConfirmListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiActivity activity;

    public ImmediateBuybackConfirmListener(TiQianGouHuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // submitBuyback is a static helper on the activity, so the activity is passed to it
        // explicitly.
        TiQianGouHuiActivity.submitBuyback(this.activity);
    }
}
