/*
 * A plain holder with public fields and no behaviour; whoever fills these arrays decides their
 * contents, and any of them may still be null.
 */
package unnamed;

/**
 * 各类页面的底部菜单：行情列表等一般页面、个股页面，以及按证券类别（股票、期货、指数、基金、债券）的个股菜单
 */
public class PageAccess {
	public MenuItem2[] defaultAccess;
	public MenuItem2[] quoteAccess;
	public MenuItem2[] stockMenus;
	public MenuItem2[] futureMenus;
	public MenuItem2[] indexMenus;
	public MenuItem2[] fundMenus;
	public MenuItem2[] bondMenus;
}
