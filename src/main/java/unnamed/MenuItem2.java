/*
 * Fields are public and set by the constructors, all of which end in the five-argument one. Title
 * resolution prefers the given title over the resource.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * 一个菜单项：标题（字符串资源 textResId，或直接给出的 title）、图标、页面编号 menuId
 * （打开页面或 "trade" 等动作所用），子菜单，以及附加值 value（如网址、菜单名）与数据 extra
 * （如子市场的代码类型）。
 */
public class MenuItem2 {
	public int textResId;
	public int iconResId;
	public String title;
	public String menuId;
	public MenuItem2[] children;
	public String value;
	public Object extra;
	/**
	 * No constructor sets this, so every item starts enabled.
	 */
	private boolean enabled = true;

	public MenuItem2(int textResId, int iconResId, String menuId, MenuItem2[] children, String value) {
		this.textResId = textResId;
		this.iconResId = iconResId;
		this.menuId = menuId;
		this.children = children;
		this.value = value;
	}

	public MenuItem2(int textResId, int iconResId, String menuId, MenuItem2[] children) {
		this(textResId, iconResId, menuId, children, null);
	}

	public MenuItem2(int textResId, int iconResId, MenuItem2[] children, String value) {
		this(textResId, iconResId, null, children, value);
	}

	/**
	 * Items built this way have no page number, children or value, only a title and extra data.
	 */
	public MenuItem2(int textResId, String title, int iconResId, Object extra) {
		this(textResId, iconResId, null, null, null);
		this.title = title;
		this.extra = extra;
	}

	/**
	 * 标题的字符串资源，也是菜单项的动作标识
	 */
	public int getId() {
		return textResId;
	}

	public String getMenuId() {
		return menuId;
	}

	public MenuItem2[] getChildren() {
		return children;
	}

	public List<MenuItem2> getSubItems() {
		// Unlike getChildren, this gives a fixed-size list backed by the array, so set() writes
		// into children.
		return children == null ? null : Arrays.asList(children);
	}

	public Object getData() {
		return extra;
	}

	/**
	 * 直接给出的标题，没有时取标题资源
	 */
	public CharSequence getTitle(Context context) {
		// A blank title counts as absent; textResId must then name a real string resource.
		if (title != null && title.trim().length() > 0) {
			return title;
		}
		return context.getString(textResId);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
