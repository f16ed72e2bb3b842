package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The close button of a message dialog of the bank transfer screens.
 */
public class CloseDialogListener implements DialogInterface.OnClickListener {

	final Activity activity;

	public CloseDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
