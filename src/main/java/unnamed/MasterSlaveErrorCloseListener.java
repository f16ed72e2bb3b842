/*
 * Ends an error shown during a master/slave transfer.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the error dialog of a master/slave fund transfer.
 */
public class MasterSlaveErrorCloseListener implements DialogInterface.OnClickListener {

	final MasterSlaveTransferCallback callback;

	public MasterSlaveErrorCloseListener(MasterSlaveTransferCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The screen's loading dialog is hidden first, so it doesn't stay up behind the closed
		// error.
		callback.refresh.hideProgress();
		dialog.dismiss();
	}
}
