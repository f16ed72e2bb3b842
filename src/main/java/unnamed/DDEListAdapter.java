package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.quote.dde.QuoteDDEListActivity;

/**
 * Tabs of the DDE list: a market tab lists that market ("自选股" lists the user's own stocks);
 * the "more" tab opens the menu of the remaining markets.
 */
public class DDEListAdapter implements HListAdapter {
    final QuoteDDEListActivity activity;

    public DDEListAdapter(QuoteDDEListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowPopup(View v) {
        String title = ((TextView) v).getText().toString();
        String code = QuoteDDEListActivity.getMarketCode(activity, title);
        if (code == null) {
            activity.showMoreMenu();
            return false;
        }
        if ("自选股".equals(title)) {
            activity.initMoreMenu();
            activity.setCategory((short) -1, title);
        } else {
            QuoteDDEListActivity.clearCodes(activity);
            activity.setCategory(Short.decode(code).shortValue(), title);
        }
        return true;
    }
}
