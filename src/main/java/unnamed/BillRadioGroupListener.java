package unnamed;

import android.widget.RadioGroup;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

/**
 * Switching between the daily and the monthly bill shows the bill date as a day (yyyyMMdd) or
 * as its month (yyyyMM).
 */
public class BillRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    final BillActivity activity;

    public BillRadioGroupListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String date = BillActivity.getDateText(this.activity);
        this.activity.dateEdit.setText(checkedId == R.id.monthrb && date.length() >= 6 ? date.substring(0, 6) : date);
    }
}
