/*
 * Shows the error text from a registration or activation reply in a cancelable warning dialog
 * built on the view's context.
 */
package unnamed;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.register.views.RegisterView;

public class RegisterErrorDialogRunnable implements Runnable {

	final RegisterView view;
	final MacsRegOrActivePacket packet;

	public RegisterErrorDialogRunnable(RegisterView view, MacsRegOrActivePacket packet) {
		this.view = view;
		this.packet = packet;
	}

	@Override
	public void run() {
		String errorInfo = packet.getErrorInfo();
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setIcon(
				android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(R.string.dialog_title_waring_defalut)
				.setMessage(errorInfo);

		// A null listener on the OK button leaves only the default behaviour of dismissing the
		// dialog.
		builder.setPositiveButton(android.R.string.ok, null);

		builder.create().show();
	}
}
