/*
 * Moves a BaseHList one page back or forward by writing the new start row into pageIndex and
 * asking the list's data listener to reload; at the first page it either says so or clicks the
 * sort column to flip the sort.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.stockblock.BaseHList;

public class BaseHListPageNavigator implements DataListener {
	
	
	final BaseHList list;
	
	public BaseHListPageNavigator(BaseHList _list) {
		list = _list;
	}
	
	@Override
	public void onPrevious() {
		if (list.offset == 0) {
			if (list.sortFieldId == 0 || list.sortColumn == 0) {
				LicenseUtil.showToast("已经是第一页");
			} else {
				list.getColumnView(list.sortColumn).performClick();
				LicenseUtil.showToast("切换排序");
			}
		} else {
			// Example: offset 40 and pageSize 20 request start 20; offset itself only changes once
			// a reply copies pageIndex over.
			list.pageIndex = (short) (list.offset - list.pageSize);
			if (BaseHList.getDataListener(list) != null) {
				BaseHList.getDataListener(list).onPageChanged();
			}
		}
	}
	
	@Override
	public void onNext() {
		if (!list.dataReady) {
			LicenseUtil.showToast("已经是最后一页了");
		} else {
			list.pageIndex = (short) (list.offset + list.pageSize);
			if (BaseHList.getDataListener(list) != null) {
				BaseHList.getDataListener(list).onPageChanged();
			}
		}
	}
}
