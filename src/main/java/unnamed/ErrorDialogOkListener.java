package unnamed;

import android.content.DialogInterface;

/**
 * The risk level setting was refused. The level had been saved locally when it was sent, so it
 * is cleared again and the next check asks for a new assessment.
 */
class ErrorDialogOkListener implements DialogInterface.OnClickListener {
	final ShowErrorDialogTask task;

	ErrorDialogOkListener(ShowErrorDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.handler.page.clearRuleStatus();
	}
}
