/*
 * Runnable that shows the text EntrustSplitHandler collected after a failed last part in an alert
 * dialog, then empties that text for the next run.
 */
package unnamed;

import android.app.AlertDialog;

import com.wellebex.stockwinner.hxzq.R;

class FailDialogTask implements Runnable {
	final EntrustSplitHandler handler;

	FailDialogTask(EntrustSplitHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(this.handler.context)
				.setTitle(R.string.trade_dialog_title)
				.setNegativeButton("确定", null)
				.setIcon(android.R.drawable.ic_menu_agenda)
				.setMessage(this.handler.resultMessage).show();
		this.handler.resultMessage = "";
	}
}
