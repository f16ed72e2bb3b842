package unnamed;

import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockActivity;

/**
 * Listener of the block screen's list: a new page or sort asks for the list again, and a new sort
 * column is told to the user.
 */
public class StockListDataListener implements HListDataListener, TitleChangeListener {
    final StockBlockActivity activity;

    public StockListDataListener(StockBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged() {
        StockBlockActivity.requestData(activity);
    }

    @Override
    public void onTitleChanged(int column, String title) {
        if (title != null && title.length() > 0) {
            LicenseUtil.showToast("排序：" + title);
        }
    }
}
