/*
 * Dialog button callback offered after a failed collateral submission; any press of its button
 * asks the activity behind the owning response task to unfreeze the collateral.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

class UnfreezeDialogListener implements DialogInterface.OnClickListener {

    final DanBWDResponseTask task;

    UnfreezeDialogListener(DanBWDResponseTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface view, int selected) {
        DanBWDActivity.unfreezeCollateral(task.outer.activity);
    }
}
