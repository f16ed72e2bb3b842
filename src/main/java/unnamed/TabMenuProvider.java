package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

/**
 * Tabs of the my-stock screen, by title: my-stock quotes, my-stock news (when shown), recently
 * browsed, and the edit tab, which opens the edit page and leaves the current tab selected.
 */
public class TabMenuProvider implements HListAdapter {
    final MyStockActivity activity;

    public TabMenuProvider(MyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowPopup(View v) {
        String title = activity.getTabTitles()[((Integer) v.getTag()).intValue()];
        if ("自选行情".equals(title)) {
            activity.showListLayout();
            MyStockActivity.reloadOwnStocks(activity);
            MyStockActivity.requestUpdate(activity);
        } else if ("自选资讯".equals(title)) {
            activity.hideListLayout();
        } else if ("最近浏览".equals(title)) {
            activity.showListLayout();
            MyStockActivity.reloadRecentBrowse(activity);
            MyStockActivity.refreshPageList(activity);
            MyStockActivity.requestSync(activity);
        } else {
            ActivityLauncher.openPage(activity, "1-7-1");
            return false;
        }
        return true;
    }
}
