/*
 * Called when a tab is selected, with its title and id.
 */
package unnamed;

/**
 * 标签栏（HsTabView）选中某个标签时的回调：标签标题与标签的 id
 */
public interface ActionItemListener {
	void onTabSelected(CharSequence title, int id);
}
