/*
 * Handles the settings page's home and search buttons.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * 点击事件处理
 */
public class UserSetClickListener implements View.OnClickListener {

	final UserSetActivity activity;

	public UserSetClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_button:// 返回主页
			activity.finish();
			break;
		case R.id.search_button:// 查找
			// The keyboard is created once, with type 1, and then reused; a later click resets it
			// to type 1 and shows it only when its popup is not already showing.
			if (activity.softKeyBoard == null) {
				activity.softKeyBoard = new MySoftKeyBoard(activity, 1);
				activity.softKeyBoard.showKeyboardAboveInput();
			} else {
				if (!activity.softKeyBoard.isPopupShowing()) {
					activity.softKeyBoard.setKeyboardType(1);
					activity.softKeyBoard.showKeyboardAboveInput();
				}
			}
			break;
		}
	}

}
