/*
 * Requests a verification code when the register view's get-verify button is clicked; clicks from
 * other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.register.views.VerifyCodeRegisterView;

public class VerifyCodeClickListener implements View.OnClickListener {

	final VerifyCodeRegisterView view;

	public VerifyCodeClickListener(VerifyCodeRegisterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_get_verify:
			VerifyCodeRegisterView.requestVerifyCodeFor(view);
			break;
		}
	}
}
