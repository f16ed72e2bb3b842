/*
 * Reconfigures the login screen's safety password field when a safety level is chosen. The
 * selected AccountItem's type decides the layout: empty hides both the field and the verify row,
 * "1" shows the verify row with visible text, "2" hides the row and masks the text, and "3" hides
 * the row with visible text. Each of those three types also sets its own hint and shows the item's
 * name as the label.
 */
package unnamed;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * 选择登录安全级别的时候修改界面状态
 */
public class LoginSafetyTypeSelectedListener implements AdapterView.OnItemSelectedListener{

    final LoginActivity activity;

    public LoginSafetyTypeSelectedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The field is cleared first, even when no safety types are loaded, so an earlier entry
        // never carries over to the new level.
        LoginActivity.getSafetyPasswordEdit(activity).setText("");
        if (LoginActivity.getSafetyTypes(activity) == null || LoginActivity.getSafetyTypes(activity).size() == 0) {
            return;
        }
        // position indexes the activity's safety types list directly, so the spinner's entries
        // must line up with that list.
        AccountItem item = (AccountItem) LoginActivity.getSafetyTypes(activity).get(position);
        if (item != null) {
            String type = item.getType();
            String safetyLabel = item.getName();

            // The input type is saved before the branches change the field and restored at the
            // end, so the field keeps the input type it had whatever the transformation method
            // becomes.
            int inputType = LoginActivity.getSafetyPasswordEdit(activity).getInputType();
            if (TextUtils.isEmpty(type)) {
                LoginActivity.getVerifyRow(activity).setVisibility(View.GONE);
                LoginActivity.getSafetyPasswordEdit(activity).setVisibility(View.GONE);
            } else {
                LoginActivity.getSafetyPasswordEdit(activity).setVisibility(View.VISIBLE);
                // A nonempty type other than "1", "2" or "3" shows the field but keeps the
                // previous hint, label, masking and verify row visibility.
                if (type.equals("1")) {
                    LoginActivity.getVerifyRow(activity).setVisibility(View.VISIBLE);
                    LoginActivity.getSafetyPasswordEdit(activity).setHint(R.string.login_safety_verify_hint);
                    LoginActivity.getSafetyPwdLabel(activity).setText(safetyLabel);
                    LoginActivity.getSafetyPasswordEdit(activity).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (type.equals("2")) {
                    LoginActivity.getVerifyRow(activity).setVisibility(View.GONE);
                    LoginActivity.getSafetyPasswordEdit(activity).setHint(R.string.login_safety_comm_hint);
                    LoginActivity.getSafetyPwdLabel(activity).setText(safetyLabel);
                    LoginActivity.getSafetyPasswordEdit(activity).setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                } else if (type.equals("3")) {
                    LoginActivity.getVerifyRow(activity).setVisibility(View.GONE);
                    LoginActivity.getSafetyPasswordEdit(activity).setHint(R.string.login_safety_dyn_hint);
                    LoginActivity.getSafetyPwdLabel(activity).setText(safetyLabel);
                    LoginActivity.getSafetyPasswordEdit(activity).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                LoginActivity.getSafetyPasswordEdit(activity).setInputType(inputType);
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
