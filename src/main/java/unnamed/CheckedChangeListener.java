package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.AgreementStatusActivity;

/**
 * The long-term box of the agreement screen: a long-term agreement has no expiry, so while it is
 * ticked the expiry date field is turned off.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AgreementStatusActivity activity;

    public CheckedChangeListener(AgreementStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditText expiry = AgreementStatusActivity.getExpiryDateEdit(this.activity);
        expiry.setEnabled(!isChecked);
    }
}
