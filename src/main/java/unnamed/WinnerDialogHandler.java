package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Delivers a WinnerDialog button click: the message holds the button's listener in obj and the
 * button constant in what, and the listener is called with the dialog and that button.
 */
class WinnerDialogHandler extends Handler {
	final WinnerDialog dialog;

	WinnerDialogHandler(WinnerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof DialogInterface.OnClickListener) {
			((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog, msg.what);
		}
	}
}
