/*
 * Handles network replies for the broker login screen, dismissing the loading dialog on every path
 * and then either resetting the view or passing the reply to the activity's login result handling.
 * Error number 716044 switches the screen into dynamic password mode if it is not already there;
 * other errors go to the base handler.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

public class BrokerLoginCallback  extends NetworkEventHandler{

	final FzzqLoginActivity activity;

	public BrokerLoginCallback(FzzqLoginActivity fzzqLoginActivity) {
		super();
		activity = fzzqLoginActivity;
	}

    @Override
    public void onFailed() {
        FzzqLoginActivity.handleLoginFailure(activity);
        FzzqLoginActivity.dismissLoadingDialog(activity);
        FzzqLoginActivity.resetLoginView(activity);

        // At login step 3 a failure also marks the menu as shown and puts the login menu item back
        // on the menu bar.
        if(FzzqLoginActivity.getLoginStep(activity) == 3){
        	FzzqLoginActivity.setMenuShown(activity, true);
        	activity.menuBar.addItem(FzzqLoginActivity.getLoginMenuItem(activity));
        }
    }

    @Override
    public void onSuccess(Message msg) {
        FzzqLoginActivity.dismissLoadingDialog(activity);

        INetworkEvent event = (INetworkEvent)msg.obj;

        // Dynamic password mode is cleared before the error check, so every reply reaching here
        // leaves the screen outside that mode.
        FzzqLoginActivity.setDynamicPasswordMode(activity, false);
        // A null error number counts as success; any value other than "0" resets the view and
        // skips result handling.
        if(event.getErrorNo() != null && !"0".equals(event.getErrorNo())) {

            FzzqLoginActivity.resetLoginView(activity);
            return;
        }

        FzzqLoginActivity.handleLoginResult(activity, event);
    }

    @Override
    public void dispatchError(INetworkEvent event) {
        FzzqLoginActivity.dismissLoadingDialog(activity);
        if("716044".equals(event.getErrorNo()) && !FzzqLoginActivity.isDynamicPasswordMode(activity)){

        	FzzqLoginActivity.setDynamicPasswordMode(activity, true);
        	FzzqLoginActivity.updateLoginViews(activity);

            // Stores the typed account and password through the activity's setters after the
            // layout has switched.
            FzzqLoginActivity.setSavedAccount(activity, FzzqLoginActivity.getAccountEdit(activity).getText().toString());
            FzzqLoginActivity.setSavedPassword(activity, FzzqLoginActivity.getPasswordEdit(activity).getText().toString());
        } else{
            super.dispatchError(event);
        }

        // The view is reset on both branches, after either the mode switch or the base error
        // handling.
        FzzqLoginActivity.resetLoginView(activity);
    }
}
