/*
 * Handles clicks on the K-line screen. The history button opens a date picker set to the K-line
 * view's selected date, and the settings button opens the view's settings dialog. The date picker
 * is created once and stored on the activity, then reused and repositioned on later clicks.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

public class KlineClickListener implements View.OnClickListener {
    final KlineActivity activity;

    public KlineClickListener(KlineActivity paramKlineActivity) {
        this.activity = paramKlineActivity;
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.histroy_fenshi:
                // Per the existing comment, a value with more than eight digits is divided by
                // 10000 and offset by 19900000, which brings it down to eight digits before it is
                // split.
                long l1 = KlineActivity.getKlineView(this.activity).getSelectedDate();
                // values carrying a time part are reduced to yyyyMMdd
                if (l1 / 100000000L > 0L)
                    l1 = l1 / 10000L + 19900000L;
                // The year is the value divided by 10000. The month is the middle two digits minus
                // one, because DatePickerDialog counts months from zero. The day is the last two
                // digits.
                long l2 = l1 / 10000L;
                int j = (int) (l1 % 10000L / 100L - 1L);
                int k = (int) (l1 % 100L);
                // The dialog is created lazily with the activity's date-set listener, and only if
                // none is stored yet.
                if (KlineActivity.getDatePickerDialog(this.activity) == null)
                    KlineActivity.setDatePickerDialog(this.activity, new DatePickerDialog(this.activity, this.activity.createDateSetListener(), (int) l2, j, k));
                // The date is updated and the dialog shown only when it is not already visible, so
                // repeated taps do not show it twice.
                if (!KlineActivity.getDatePickerDialog(this.activity).isShowing()) {
                    KlineActivity.getDatePickerDialog(this.activity).updateDate((int) l2, j, k);
                    KlineActivity.getDatePickerDialog(this.activity).show();
                }
                break;
            case R.id.kline_set:
                KlineActivity.getKlineView(this.activity).showSettingsDialog();
                break;
        }
    }
}
