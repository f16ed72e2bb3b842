package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;

/**
 * Tabs of the sectors screen: a sector-type tab lists the sectors of that type (its configured
 * id); the "other" tab opens the menu of the remaining types just below the tab bar.
 */
public class RegionAdapter implements HListAdapter {
    final RegionActivity activity;

    public RegionAdapter(RegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowPopup(View v) {
        String title = ((TextView) v).getText().toString();
        Object value = RegionActivity.getCategoryIds(activity).get(title);
        if (value == null || title.equals(RegionActivity.getOtherLabel(activity))) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            RegionActivity.setWindowOffset(activity, rect.bottom + 3);
            activity.showMoreMenu();
            return false;
        }
        short category = Integer.decode(value.toString()).shortValue();
        RegionActivity.setCategoryId(activity, category);
        RegionActivity.setCodeInfo(activity, new CodeInfo("", category));
        activity.setCategory(category, title);
        return true;
    }
}
