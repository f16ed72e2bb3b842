/*
 * A single-method contract: each implementer returns the MenuEntry that describes the page it
 * shows.
 */
package unnamed;

/**
 * 能说出自己是哪个页面的界面（ActivityLauncher 据此决定切换动画）
 */
public interface PageContextProvider {
	MenuEntry getPageInfo();
}
