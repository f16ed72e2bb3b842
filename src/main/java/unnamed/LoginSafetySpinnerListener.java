/*
 * Reconfigures DBWLoginActivity's safety-password field whenever a safety type is chosen in a
 * spinner. Each choice clears the field. The chosen SafetyType's type string then decides whether
 * the verify row and field are shown, which hint and label they get, and whether the typed text is
 * visible or masked.
 */
package unnamed;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;

public class LoginSafetySpinnerListener implements AdapterView.OnItemSelectedListener
{

    public LoginSafetySpinnerListener(DBWLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // Cleared on every selection so input meant for one safety type never carries over to
        // another.
        DBWLoginActivity.getSafetyPassword(activity).setText("");
        if (DBWLoginActivity.getSafetyTypes(activity) == null || DBWLoginActivity.getSafetyTypes(activity).size() == 0)
        {
            return;
        }
        // pos indexes the safety-type list directly, so the list's order must match the spinner's
        // items. A position past the end of the list throws, since nothing here catches it.
        SafetyType item = DBWLoginActivity.getSafetyTypes(activity).get(pos);
        if (item != null)
        {
            String safdetyType = item.getType();
            String safetyTitle = item.getSafetyTitle();

            // The input type is read before the branches and written back after any non-empty
            // type.
            int inputType = DBWLoginActivity.getSafetyPassword(activity).getInputType();
            if (TextUtils.isEmpty(safdetyType))
            {
                // An empty type means no safety password: the row and field are hidden and the
                // method returns early.
                DBWLoginActivity.getVerifyRow(activity).setVisibility(View.GONE);
                DBWLoginActivity.getSafetyPassword(activity).setVisibility(View.GONE);
                return;
            }
            else
                // 第一种所见即所得
                if (safdetyType.equals("1"))
                {
                    // Type "1" is the only one that makes the verify row visible.
                    DBWLoginActivity.getVerifyRow(activity).setVisibility(View.VISIBLE);
                    DBWLoginActivity.getSafetyPassword(activity).setVisibility(View.VISIBLE);
                    DBWLoginActivity.getSafetyPassword(activity).setHint(R.string.login_safety_verify_hint);
                    DBWLoginActivity.getSafetyPwdLabel(activity).setText(safetyTitle);
                    DBWLoginActivity.getSafetyPassword(activity).setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                }
                else if (safdetyType.equals("2"))
                {
                    // Type "2" hides the verify row and masks the text like a password.
                    DBWLoginActivity.getVerifyRow(activity).setVisibility(View.GONE);
                    DBWLoginActivity.getSafetyPassword(activity).setVisibility(View.VISIBLE);
                    DBWLoginActivity.getSafetyPassword(activity).setHint(R.string.login_safety_comm_hint);
                    DBWLoginActivity.getSafetyPwdLabel(activity).setText(safetyTitle);
                    DBWLoginActivity.getSafetyPassword(activity).setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                else if (safdetyType.equals("3"))
                {
                    // 第三种动态密码，所见即所得
                    DBWLoginActivity.getVerifyRow(activity).setVisibility(View.GONE);
                    DBWLoginActivity.getSafetyPassword(activity).setVisibility(View.VISIBLE);
                    DBWLoginActivity.getSafetyPassword(activity).setHint(R.string.login_safety_dyn_hint);
                    DBWLoginActivity.getSafetyPwdLabel(activity).setText(safetyTitle);
                    DBWLoginActivity.getSafetyPassword(activity).setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                }
            // For a type other than "1", "2" or "3" no branch runs, so visibility, hint and label
            // stay as the previous selection left them.
            DBWLoginActivity.getSafetyPassword(activity).setInputType(inputType);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {
    }

    final DBWLoginActivity activity;
}
