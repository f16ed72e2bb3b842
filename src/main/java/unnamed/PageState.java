/*
 * Keeps one position key per page reached so far, starting with the key for page 0, plus a flag
 * telling whether the last reply had more rows. Callers read a key before a request, save the
 * reply's position for the next page, and call setState or reset when going back.
 */
package unnamed;

import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 按位置串翻页的状态：第 n 页的请求用第 n 个位置串（第 0 页为空串），
 * 翻到下一页后记下新一页的位置串；以及是否还有下一页。
 */
public class PageState {
	private final List<String> pageKeys = new ArrayList<String>();
	private final int pageSize;
	private boolean hasMore;

	public PageState() {
		int size = WinnerApplication.getInstance().getConfigService().getTimeout("list_size");
		// A configured size of zero or less falls back to 20 rows per page.
		pageSize = size > 0 ? size : 20;
		pageKeys.add("");
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getPageKey(int page) {
		// A negative page or one past the saved keys reads as the empty key, the same as page 0.
		return page >= 0 && page < pageKeys.size() ? pageKeys.get(page) : "";
	}

	public void savePagePosition(int page, String position) {
		// Pads with empty keys, so saving page 3 when only page 0 exists also fills pages 1 and 2
		// with empty strings.
		while (pageKeys.size() <= page) {
			pageKeys.add("");
		}
		pageKeys.set(page, position == null ? "" : position);
	}

	public boolean hasNextPage() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * 回到第 page 页，丢掉其后各页的位置串
	 */
	public void setState(int page) {
		// Always keeps the page 0 key. With keys for pages 0 to 3, setState(1) drops pages 2 and
		// 3, and a negative page leaves only page 0.
		while (pageKeys.size() > page + 1 && pageKeys.size() > 1) {
			pageKeys.remove(pageKeys.size() - 1);
		}
		hasMore = false;
	}

	public void reset() {
		setState(0);
	}
}
