/*
 * Shows an account list dialog and blocks choose() in a nested Looper.loop until the user picks or
 * cancels. Both dialog callbacks store the result and post to DoneHandler, whose handleMessage
 * throws ChosenException. The throw unwinds out of the nested loop, and choose() catches it and
 * returns the stored result.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * 同一市场有多个账户时弹出列表让用户选择。choose() 在选择（或取消）之前不返回：
 * 对话框显示期间在当前线程上继续处理消息，选定后结束这段消息循环。
 */
public class AccountChooser implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	private final Context context;
	private final List<String> accounts;
	private Object result;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this chooser, so
	 * choose() has to run on that thread.
	 */
	private final Handler doneHandler = new DoneHandler();

	public AccountChooser(Context context, List<String> accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	/**
	 * @return 选中的账户，取消时为 null
	 */
	public Object choose() {
		new AlertDialog.Builder(context).setTitle("请选择账户")
				.setItems(accounts.toArray(new CharSequence[accounts.size()]), this)
				.setOnCancelListener(this).show();
		try {
			Looper.loop();
		} catch (ChosenException e) {
			// 选择完成
		}
		return result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result = accounts.get(which);
		dialog.dismiss();
		doneHandler.sendEmptyMessage(0);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result = null;
		doneHandler.sendEmptyMessage(0);
	}

	static class ChosenException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	static class DoneHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			throw new ChosenException();
		}
	}
}
