package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.quote.block.ExitMarketStockActivity;

/**
 * Tabs of the delisted-stocks screen: a block tab lists that block's stocks; the "other" tab opens
 * the menu of the remaining blocks just below the tab bar.
 */
public class ExitMarketAdapter implements HListAdapter {
    final ExitMarketStockActivity activity;

    public ExitMarketAdapter(ExitMarketStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowPopup(View v) {
        String title = ((TextView) v).getText().toString();
        if (title.equals(ExitMarketStockActivity.getOtherLabel(activity))) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            ExitMarketStockActivity.setWindowOffset(activity, rect.bottom + 3);
            activity.showMoreMenu();
            return false;
        }
        ExitMarketStockActivity.setCurrentCategory(activity, title);
        ExitMarketStockActivity.setCategory(activity, (short) -1, title);
        return true;
    }
}
