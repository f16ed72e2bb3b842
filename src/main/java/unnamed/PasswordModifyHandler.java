/*
 * Moves each reply from this handler's thread onto the activity's UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

/**
 * 修改密码的应答，在界面线程上交给 PasswordModifyRunnable 处理
 */
public class PasswordModifyHandler extends Handler {
	public final PasswordActivity activity;

	public PasswordModifyHandler(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message is copied because Android recycles the original once handleMessage returns,
		// which can be before the posted runnable runs.
		activity.runOnUiThread(new PasswordModifyRunnable(this, Message.obtain(msg)));
	}
}
