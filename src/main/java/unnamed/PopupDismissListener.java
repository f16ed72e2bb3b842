package unnamed;

import android.os.Message;
import android.widget.PopupWindow;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Runs when a popup closes. A search keyboard panel resets the keyboard, so the layout sizes
 * come back and the code field is cleared; a repurchase row popup asks its list (message 101) to
 * scroll back by the height it moved to make room.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {

	final MySoftKeyBoard keyboard;
	final BjhgTradeViewItem item;
	final int popupHeight;

	public PopupDismissListener(MySoftKeyBoard keyboard) {
		this.keyboard = keyboard;
		this.item = null;
		this.popupHeight = 0;
	}

	public PopupDismissListener(BjhgTradeViewItem item, int popupHeight) {
		this.keyboard = null;
		this.item = item;
		this.popupHeight = popupHeight;
	}

	@Override
	public void onDismiss() {
		if (keyboard != null) {
			keyboard.resetKeyboard();
		} else if (item != null && item.handler != null) {
			Message.obtain(item.handler, 101, popupHeight, 0).sendToTarget();
		}
	}
}
