/*
 * Gets request answers for the futures order page and runs each one on that activity's UI thread
 * through a NetworkEventRunnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

/**
 * 期货普通委托页的请求应答，在界面线程上交给 NetworkEventRunnable 处理
 */
public class ActivityMessageHandler extends Handler {
	public final FuturesPuTongWeiTuoActivity activity;

	public ActivityMessageHandler(FuturesPuTongWeiTuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Copies the message, because the Looper recycles the original once handleMessage returns.
		activity.runOnUiThread(new NetworkEventRunnable(this, Message.obtain(msg)));
	}
}
