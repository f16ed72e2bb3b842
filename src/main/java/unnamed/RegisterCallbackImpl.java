package unnamed;

import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;

/**
 * The registration screen's part: a progress dialog while a request is out, and once the phone
 * is registered the screen goes on to the page it was opened for.
 */
public class RegisterCallbackImpl implements RegisterCallback {
	final PhoneNumLoginActivity activity;

	public RegisterCallbackImpl(PhoneNumLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showProgress();
	}

	@Override
	public void onFinish() {
		activity.hideProgress();
	}

	@Override
	public void onSuccess() {
		activity.hideProgress();
		activity.navigateAfterRegistration();
	}
}
