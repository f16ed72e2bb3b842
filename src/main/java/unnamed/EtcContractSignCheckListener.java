/*
 * On each tick change, decides again whether the contract dialog's positive button may be pressed.
 * It is enabled only while every box in the activity's agree list is checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractSignActivity;

import java.util.List;

/**
 * The agree boxes of the contract dialog: "同意" is turned on only while every contract is ticked.
 */
public class EtcContractSignCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FundEtcContractSignActivity activity;

    public EtcContractSignCheckListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WinnerDialog dialog = FundEtcContractSignActivity.getContractDialog(this.activity);
        // Until the dialog exists and has its positive button, there is nothing to enable.
        if (dialog == null || dialog.getButton(DialogInterface.BUTTON_POSITIVE) == null) {
            return;
        }
        // Starts true, so a null or empty list enables the button; any unchecked box makes it
        // false, e.g. three boxes with one unticked give false.
        boolean all = true;
        List boxes = FundEtcContractSignActivity.getAgreeBoxes(this.activity);
        if (boxes != null) {
            for (Object box : boxes) {
                all &= ((CheckBox) box).isChecked();
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(all);
    }
}
