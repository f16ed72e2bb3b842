/*
 * Takes the collateral login's answers on whatever thread sends them and moves the work to the
 * screen's UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;

/**
 * 担保品登录的应答，在界面线程上交给 LoginResponseTask 处理
 */
public class LoginHandler extends Handler {
	public final DBWLoginActivity activity;

	public LoginHandler(DBWLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The copy is needed because the looper recycles msg once this method returns.
		activity.runOnUiThread(new LoginResponseTask(this, Message.obtain(msg)));
	}
}
