/*
 * Turns a dialog button click into a message for its stored listener, then always dismisses the
 * dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;

class WinnerDialogClickListener implements View.OnClickListener {
	final WinnerDialog dialog;

	WinnerDialogClickListener(WinnerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Message message = null;
		switch (v.getId()) {
		case R.id.winner_dialog_button_yes:
			message = dialog.yesMessage;
			break;
		case R.id.winner_dialog_button_no:
			message = dialog.noMessage;
			break;
		case R.id.winner_dialog_button_cancel:
			message = dialog.cancelMessage;
			break;
		case R.id.winner_dialog_title_close:
			break;
		}
		if (null != message) {
			// A fresh copy is sent so the stored message, used on every click, is never queued
			// itself; Android will not send a message that is already in use.
			Message forwarded = dialog.handler.obtainMessage();
			forwarded.obj = message.obj;
			forwarded.what = message.what;
			forwarded.sendToTarget();
		}
		dialog.dismiss();
	}
}
