/*
 * Holds the page so the response task can reach it, and moves each answer message onto the page's
 * UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

/**
 * 担保品划转页的请求应答，在界面线程上交给 DanBWDResponseTask 处理
 */
public class DanBWDActivityHolder extends Handler {
	public final DanBWDActivity activity;

	public DanBWDActivityHolder(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message.obtain(msg) copies the message, because the looper recycles the original once
		// handleMessage returns, before the task runs.
		activity.runOnUiThread(new DanBWDResponseTask(this, Message.obtain(msg)));
	}
}
