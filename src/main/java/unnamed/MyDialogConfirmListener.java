package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.setting.MyDialog;

/**
 * The confirm button of a MyDialog popup closes it.
 */
public class MyDialogConfirmListener implements View.OnClickListener {
	final MyDialog dialog;

	public MyDialogConfirmListener(MyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
