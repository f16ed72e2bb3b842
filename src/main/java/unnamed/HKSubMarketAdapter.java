package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.hk.AHView;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;

/**
 * Tabs of the Hong Kong board: each tab is one configured sub-market ("name-id" in hk_market). A tab
 * whose name holds "AH", a slash aside ("A/H对照"), shows the A/H comparison view in place of the
 * list; any other tab shows the list for its market.
 */
public class HKSubMarketAdapter implements HListAdapter {
    final HKMainBordActivity activity;

    public HKSubMarketAdapter(HKMainBordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowPopup(View v) {
        MenuItem2 item = activity.subMarketItems.get(((Integer) v.getTag()).intValue());
        AHView ahView = HKMainBordActivity.getAhView(activity);
        if (item.title.toUpperCase().replace("/", "").contains("AH")) {
            HKMainBordActivity.refreshData(activity);
            ahView.setVisibility(View.VISIBLE);
            ahView.requestData();
        } else {
            ahView.setVisibility(View.GONE);
            HKMainBordActivity.reloadData(activity);
            HKMainBordActivity.selectSubMarket(activity,
                    (short) Integer.parseInt(item.extra.toString()), item.title);
        }
        return true;
    }
}
