package unnamed;

import android.view.View;

/**
 * 横向标签栏的点击处理。v 的 tag 为标签序号；返回 true 时标签栏切换到该标签，
 * 返回 false 时保持当前标签。
 */
public interface HListAdapter {
	boolean onShowPopup(View v);
}
