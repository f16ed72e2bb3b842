/*
 * Pages the region list using the activity's page start and the hasMoreData flag set by
 * RegionDetailListHandler, showing a toast instead of moving at either end.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;

/**
 * Moves the region list page start back or forward by the step from getListPageSize and reloads.
 */
public class RegionDetailPager implements DataListener
{
	final RegionDetailListActivity activity;
	public RegionDetailPager(final RegionDetailListActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onPrevious() {
		if (RegionDetailListActivity.getPageStart(activity) == 0) {
			LicenseUtil.showToast("已经是第一页了");
			return;
		} else {
			// A start of 40 with a page size of 20 gives a new start of 20; the result is narrowed
			// to short.
			RegionDetailListActivity.setPageStart(activity,(short)(RegionDetailListActivity.getPageStart(activity) - activity.getListPageSize()));
			RegionDetailListActivity.reloadList(activity);
		}
	}
	@Override
	public void onNext() {
		if (!activity.hasMoreData) 
		{
			LicenseUtil.showToast("已经是最后一页了");
		}
		else
		{
			RegionDetailListActivity.setPageStart(activity,(short)(RegionDetailListActivity.getPageStart(activity) + activity.getListPageSize()));
			RegionDetailListActivity.reloadList(activity);
		}
	}
	
}
