package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * Network callback for the login requests of FzzqLoginActivity: a refused login resets the form, an
 * accepted one is handed to the activity, and a request for the dynamic password shows its row.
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
		// Any answer ends dynamic password mode.
		FzzqLoginActivity.setDynamicPasswordMode(activity, false);
		FzzqLoginActivity.updateLoginViews(activity);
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
		// Error 716044 asks for the dynamic password once; the typed account and password are kept
		// for that step. A repeat in that mode is shown like any other error.
		if ("716044".equals(event.getErrorNo()) && !FzzqLoginActivity.isDynamicPasswordMode(activity)) {
			FzzqLoginActivity.setDynamicPasswordMode(activity, true);
			FzzqLoginActivity.updateLoginViews(activity);
			FzzqLoginActivity.setSavedAccount(activity, FzzqLoginActivity.getAccountEdit(activity).getText().toString());
			FzzqLoginActivity.setSavedPassword(activity, FzzqLoginActivity.getPasswordEdit(activity).getText().toString());
		} else {
			super.dispatchError(event);
		}
		FzzqLoginActivity.resetLoginView(activity);
	}
}
