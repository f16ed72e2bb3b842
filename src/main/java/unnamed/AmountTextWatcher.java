package unnamed;

import android.text.Editable;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketEntrustBaseActivity;

/**
 * Entrust amounts are whole shares: anything but digits typed into the amount is dropped.
 */
public class AmountTextWatcher extends AfterTextChangedWatcher {
    final NewthridmarketEntrustBaseActivity activity;

    public AmountTextWatcher(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && !Character.isDigit(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }
}
