/*
 * Routes clicks in the register view: only the activation button acts, submitting the form, and
 * other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.register.views.RegisterView;

public class RegisterClickListener implements View.OnClickListener {

	final RegisterView view;

	public RegisterClickListener(RegisterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activation:
			view.submit();
			break;
		}
	}
}
