package unnamed;

import android.app.AlertDialog;

import com.wellebex.stockwinner.hxzq.R;

class ResultDialogTask implements Runnable {
	final EntrustSplitHandler handler;

	ResultDialogTask(EntrustSplitHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// The dialog shows everything resultMessage has gathered, then clears it so the next batch
		// starts empty.
		new AlertDialog.Builder(this.handler.context)
				.setTitle(R.string.trade_dialog_title)
				.setNegativeButton("确定", null)
				.setIcon(android.R.drawable.ic_menu_agenda)
				.setMessage(this.handler.resultMessage).show();
		this.handler.resultMessage = "";
	}
}
