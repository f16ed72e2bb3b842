package unnamed;

import android.text.Editable;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketEntrustBaseActivity;

/**
 * The buyable amount depends on the price, so a new price asks for it again (through
 * refreshAvailableAmount) while the screen is enabled.
 */
public class PriceTextWatcher extends AfterTextChangedWatcher {
    final NewthridmarketEntrustBaseActivity activity;

    public PriceTextWatcher(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.activity.enabled && NewthridmarketEntrustBaseActivity.isNotBlank(s.toString())) {
            this.activity.refreshAvailableAmount();
        }
    }
}
