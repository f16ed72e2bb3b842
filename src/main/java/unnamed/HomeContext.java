/*
 * Maps a skin number to the HomeStyle object that supplies a page's colours and images, and hands
 * each style this context so it can reach the activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 页面样式（皮肤）的来源：按皮肤编号给出首页等页面所用的颜色与图片
 */
public class HomeContext {
	public final Activity activity;

	public HomeContext(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 皮肤 1、2 各有样式，其他编号用缺省样式
	 */
	public HomeStyle createPage(int skin) {
		switch (skin) {
		case 1:
			return new Skin1HomeStyle(this);
		case 2:
			return new Skin2HomeStyle(this);
		default:
			return new HomeStyle(this);
		}
	}
}
