/*
 * A singleton built on first use that maps a key to a PageAccess menu set. The constructor fills
 * one PageAccess from MenuItems arrays and registers it under both keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单设置：按键取得各类页面的菜单（PageAccess）
 */
public class SettingsManager {
	/** 个股页面所用的菜单 */
	public static final String pageKey = "page";
	/** 页面注册所用的菜单 */
	public static final String accessKey = "access";

	private static SettingsManager instance;
	private final HashMap<String, PageAccess> accesses = new HashMap<String, PageAccess>();

	private SettingsManager() {
		PageAccess access = new PageAccess();
		access.defaultAccess = MenuItems.primaryMenus;
		access.quoteAccess = MenuItems.quoteMenus;
		access.stockMenus = MenuItems.navMenus;
		access.futureMenus = MenuItems.compactKLine;
		access.indexMenus = MenuItems.compactDde;
		access.fundMenus = MenuItems.compactDetail;
		access.bondMenus = MenuItems.compactBase;
		accesses.put(pageKey, access);
		// Both keys hold the same PageAccess object, so a change made through one key shows
		// through the other.
		accesses.put(accessKey, access);
	}

	public static synchronized SettingsManager getInstance() {
		if (instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}

	public PageAccess getPageAccess(String key) {
		// An unknown key gives null.
		return accesses.get(key);
	}

	/**
	 * 菜单项的列表（可修改的副本）
	 */
	public static List<MenuItem2> getMenuItems(MenuItem2[] menus) {
		// A null array gives an empty list. The ArrayList copy lets callers add and remove items,
		// which the fixed-size Arrays.asList view would not allow.
		return menus == null ? new ArrayList<MenuItem2>() : new ArrayList<MenuItem2>(Arrays.asList(menus));
	}
}
