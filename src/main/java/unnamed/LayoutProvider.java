package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 直接实现它的页面（AbstractActivity.setContentView）在内容上方放一排标签：
 * getHeaderContainer() 不为 null 时内容放进它，否则用 getTabTitles()、getAdapter()、
 * getTabIndexes() 建一个标签栏。
 */
public interface LayoutProvider {
	ViewGroup getHeaderContainer();

	HListAdapter getAdapter();

	String[] getTabTitles();

	ArrayList<Integer> getTabIndexes();
}
