/*
 * Sets the login activity's current server to the entrust way at the selected spinner position,
 * reading the list from the application's data handler on each selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * 登录界面下拉框选择
 */
public class LoginBranchSelectedListener implements AdapterView.OnItemSelectedListener{

    final LoginActivity activity;

    public LoginBranchSelectedListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list returns here without changing the server.
        if (WinnerApplication.getInstance().getDataHandler().getEntrustWays() == null
                || WinnerApplication.getInstance().getDataHandler().getEntrustWays().size() == 0){
            return;
        }
        EntrustWay item = null;
        // A position at or past the list's end leaves the server as it was, which covers a spinner
        // holding more entries than the list.
        if (position < WinnerApplication.getInstance().getDataHandler().getEntrustWays().size()){
            item = (EntrustWay) WinnerApplication.getInstance().getDataHandler().getEntrustWays().get(position);
            LoginActivity.setCurrentServer(activity, item);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
