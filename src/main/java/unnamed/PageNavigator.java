/*
 * At offset 0, a non-zero list mode makes the previous action click a column header to switch the
 * sort; at the end of the list the next action only shows a toast.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

/**
 * Moves the stock list one page back or forward, stepping by the page size from getListPageSize.
 */
public class PageNavigator implements DataListener {
	
	
	final MyStockActivity activity;
	
	public PageNavigator(MyStockActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onPrevious() {
		if (MyStockActivity.getPageOffset(activity) == 0) {
			if (MyStockActivity.getListMode(activity) != 0) {
				MyStockActivity.getListView(activity).getColumnView(MyStockActivity.getPageIndex(activity)).performClick();
				activity.showStatusMessage("切换排序");
			}
		} else {
			MyStockActivity.decrementPageOffset(activity, activity.getListPageSize());
			MyStockActivity.refreshPageList(activity);
			activity.refreshData();
		}
	}
	
	@Override
	public void onNext() {
		// Example: offset 20, page size 10 and 30 stocks give 30 >= 30, so no next page; with 31
		// stocks the offset moves to 30.
		if (MyStockActivity.getPageOffset(activity) + activity.getListPageSize() >= MyStockActivity.getStockList(activity).size()) {
			LicenseUtil.showToast("已经是最后一页了!");
		} else {
			MyStockActivity.addPageOffset(activity, activity.getListPageSize());
			MyStockActivity.refreshPageList(activity);
			activity.refreshData();
		}
	}
}
