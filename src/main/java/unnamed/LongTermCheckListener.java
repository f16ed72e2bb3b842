package unnamed;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.FundsReservePositionSetActivity;

/**
 * The long-term box of the reserve screen: a long-term reserve has no expiry, so while it is
 * ticked the expiry date field is turned off.
 */
public class LongTermCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FundsReservePositionSetActivity activity;

    public LongTermCheckListener(FundsReservePositionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FundsReservePositionSetActivity.getExpiryInput(this.activity).setEnabled(!isChecked);
    }
}
