package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

/**
 * While a K-line bar is selected the screen offers the history trend of that day in place of the
 * chart settings; without a selection, the settings again.
 */
public class KlineDataListener implements KlineDataCallback {
    final KlineActivity activity;

    public KlineDataListener(KlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean selecting) {
        KlineActivity.getSettingsButton(activity).setVisibility(selecting ? View.GONE : View.VISIBLE);
        KlineActivity.getHistoryButton(activity).setVisibility(selecting ? View.VISIBLE : View.GONE);
    }
}
