package unnamed;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

/**
 * Changing between the daily and the monthly bill makes the shown bill stale: it is cleared and
 * can no longer be confirmed until the new bill is queried.
 */
public class BillDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BillActivity activity;

    public BillDayCheckedListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BillActivity.getContentView(this.activity).loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        BillActivity.getConfirmButton(this.activity).setEnabled(false);
    }
}
