package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

/**
 * The date picked for the history trend: the K-line bar of that day is selected and the trend
 * dialog opens on it. A day without a bar is only reported.
 */
public class KlineDateSetListener implements DatePickerDialog.OnDateSetListener {
    final KlineActivity activity;

    public KlineDateSetListener(KlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        int date = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
        KlineView view = KlineActivity.getKlineView(activity);
        int index = view.findDateIndex(date);
        if (index == -1) {
            LicenseUtil.showToast("所选日期早于K线的第一天");
        } else if (index == -2) {
            LicenseUtil.showToast("所选日期晚于K线的最后一天");
        } else if (index < 0) {
            LicenseUtil.showToast("所选日期没有交易");
        } else {
            // Showing the dialog asks (message 9996) for the trend of the selected day.
            view.showTrendDialog(index);
        }
    }
}
