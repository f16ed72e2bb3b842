/*
 * Holds fixed, read-only data for a page. Only getMenuItems does work: it copies the menu array
 * into a new list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PageRegistry 中一个页面编号对应的页面：标题、页面类、底部菜单，以及层级序号
 * （切换页面时按序号决定动画方向）。
 */
public class MenuEntry {
	private final String title;
	private final Class<? extends Activity> activityClass;
	private final MenuItem2[] menuItems;
	private final int index;

	public MenuEntry(String title, Class<? extends Activity> activityClass, MenuItem2[] menuItems, int index) {
		this.title = title;
		this.activityClass = activityClass;
		this.menuItems = menuItems;
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public Class<? extends Activity> getActivityClass() {
		return activityClass;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * 页面的底部菜单，没有时为空列表
	 */
	public List<MenuItem2> getMenuItems() {
		// A new modifiable ArrayList on every call, so adding or removing entries never touches
		// the stored array; the items themselves are shared.
		return menuItems == null ? new ArrayList<MenuItem2>() : new ArrayList<MenuItem2>(Arrays.asList(menuItems));
	}
}
