package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * Network callback for the login requests of FzzqLoginActivity: a refused login resets the form, an
 * accepted one is handed to the activity.
 */
public class FzzqLoginCallback extends NetworkEventHandler {

	final FzzqLoginActivity activity;

	public FzzqLoginCallback(FzzqLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailed() {
		FzzqLoginActivity.handleLoginFailure(activity);
		FzzqLoginActivity.dismissLoadingDialog(activity);
		FzzqLoginActivity.resetLoginView(activity);
	}

	@Override
	public void onSuccess(Message msg) {
		FzzqLoginActivity.dismissLoadingDialog(activity);
		INetworkEvent event = (INetworkEvent) msg.obj;
		// A null error number counts as success.
		if (event.getErrorNo() != null && !"0".equals(event.getErrorNo())) {
			FzzqLoginActivity.resetLoginView(activity);
			return;
		}
		FzzqLoginActivity.handleLoginResult(activity, event);
	}

	@Override
	public void dispatchError(INetworkEvent event) {
		FzzqLoginActivity.dismissLoadingDialog(activity);
		super.dispatchError(event);
		FzzqLoginActivity.resetLoginView(activity);
	}
}
