/*
 * Starts a login from DBWLoginActivity when its OK button is tapped, passing the typed password to
 * performLogin; other view ids are ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;

public class LoginOkClickListener implements View.OnClickListener
{

    public LoginOkClickListener(DBWLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String pwd = null;
        switch (v.getId())
        {
        case R.id.ok_button:
            pwd = DBWLoginActivity.getPasswordEt(activity).getText().toString();
            // Cleared before login because LoginResponseTask shows the server's error toast only
            // when isSafetyEnabled is false.
            DBWLoginActivity.setSafetyEnabled(activity, false);
            DBWLoginActivity.performLogin(activity, pwd);
            break;
        }
    }

    final DBWLoginActivity activity;
}
