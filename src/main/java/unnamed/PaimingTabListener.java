package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;

/**
 * Tabs of the ranking screen: a market tab ranks that market (its configured code); the "other"
 * tab opens the menu of the remaining markets just below the tab bar.
 */
public class PaimingTabListener implements HListAdapter {
    final PaimingStockActivity activity;

    public PaimingTabListener(PaimingStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowPopup(View v) {
        String title = ((TextView) v).getText().toString();
        Object code = PaimingStockActivity.getSubMarketNames(activity).get(title);
        if (code == null || title.equals(PaimingStockActivity.getOtherLabel(activity))) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // selectTab places the market menu at the given height.
            PaimingStockActivity.selectTab(activity, rect.bottom + 3);
            activity.showMoreMenu();
            return false;
        }
        PaimingStockActivity.loadSubMarket(activity, Short.decode(code.toString()).shortValue(), title);
        return true;
    }
}
