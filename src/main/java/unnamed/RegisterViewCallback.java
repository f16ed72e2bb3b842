/*
 * Passes registration replies to the register view, calling notifyFinish first on both failure and
 * success.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.register.views.RegisterView;

public class RegisterViewCallback extends NetworkEventHandler {

	final RegisterView registerView;

	public RegisterViewCallback(RegisterView registerView) {
		this.registerView = registerView;
	}

	@Override
	public void onFailed() {
		registerView.notifyFinish();
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent e = (INetworkEvent) msg.obj;
		registerView.notifyFinish();
		// Both checks must hold for the error path: a reply with return code 1 but error number
		// "0" still goes to handleEvent.
		if (e.getReturnCode() != 0 && !e.getErrorNo().equals("0")) {
			// 调用返回错误
			registerView.showToast(e.getErrorInfo());
		} else {
			registerView.handleEvent(e);
		}
	}

}
