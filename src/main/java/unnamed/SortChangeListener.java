/*
 * Pages the activity's list. Each move stores the new start offset in marketType and calls
 * refreshData. On the first page with an active sort column, going back clicks that column header
 * instead.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

// 上下翻页
public class SortChangeListener implements DataListener
{

    public SortChangeListener(AbstractBaseHListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPrevious()
    {
        if (activity.startPos == 0)
        {
            // Both sortFieldId and sortColumnIndex must be non-zero for the sort switch; otherwise
            // the first-page toast is shown.
            if (activity.sortFieldId == 0 || activity.sortColumnIndex == 0)
            {
                LicenseUtil.showToast("已经是第一页");
                return;
            }
            // 切换排序
            activity.listView.getColumnView(activity.sortColumnIndex).performClick();
            LicenseUtil.showToast("切换排序");
            return;
        }
        // With startPos 40 and pageSize 20 this stores 20. The cast to short wraps any result
        // outside -32768..32767.
        activity.marketType = (short) (activity.startPos - activity.pageSize);
        activity.refreshData();
    }

    @Override
    public void onNext()
    {
        if (!activity.hasMore)
        {
            LicenseUtil.showToast("已经是最后一页了");
            return;
        }
        activity.marketType = (short) (activity.startPos + activity.pageSize);
        activity.refreshData();
    }

    final AbstractBaseHListActivity activity;
}
