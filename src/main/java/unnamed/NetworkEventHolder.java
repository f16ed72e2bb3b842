/*
 * Each reply of the cash repayment page is taken off this Handler and handed to
 * MarginEventRunnable through runOnUiThread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

/**
 * 现金还款页的请求应答，在界面线程上交给 MarginEventRunnable 处理
 */
public class NetworkEventHolder extends Handler {
	public final XianJinHaiKuanActivity activity;

	public NetworkEventHolder(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message is copied because the Looper recycles the original once handleMessage
		// returns, possibly before the runnable runs.
		activity.runOnUiThread(new MarginEventRunnable(this, Message.obtain(msg)));
	}
}
