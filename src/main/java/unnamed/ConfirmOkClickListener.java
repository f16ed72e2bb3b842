/*
 * Keeps the entrust activity and its prepared TablePacket until the dialog is answered, then
 * closes the dialog and passes that packet to EntrustActivity.onTablePacket.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * OK button of the entrust confirmation dialog: sends the order the activity prepared.
 */
public class ConfirmOkClickListener implements DialogInterface.OnClickListener {

    final EntrustActivity activity;
    /**
     * Fixed when the dialog is built.
     */
    final TablePacket packet;

    public ConfirmOkClickListener(EntrustActivity activity, TablePacket packet) {
        this.activity = activity;
        this.packet = packet;
    }

    /**
     * The value of which is not checked, so any button this listener is set on sends the order.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EntrustActivity.onTablePacket(activity, packet);
    }
}
