package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

/**
 * Period buttons of the K-line screen: the tapped button becomes the checked one (black text) and
 * the chart reloads for its period; tapping the checked button again keeps it checked.
 */
public class PeriodClickListener implements View.OnClickListener {
    final KlineActivity activity;

    public PeriodClickListener(KlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToggleButton button = (ToggleButton) v;
        ToggleButton previous = KlineActivity.getSelectedPeriodButton(activity);
        button.setChecked(true);
        if (previous == button) {
            return;
        }
        if (previous != null) {
            previous.setChecked(false);
            previous.setTextColor(Color.WHITE);
        }
        button.setTextColor(Color.BLACK);
        KlineActivity.setSelectedPeriodButton(activity, button);
        KlineActivity.onPeriodSelected(activity, v.getId());
    }
}
