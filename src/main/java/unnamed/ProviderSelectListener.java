/*
 * Reacts to the trade-type spinner. When the selected position differs from the stored index, it
 * stores the new index and picks the data handler's entrust way whose name equals the selected
 * item. It then calls onTradeTypeChanged on the activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class ProviderSelectListener implements AdapterView.OnItemSelectedListener {

    final LoginActivity activity;

    public ProviderSelectListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {

        // Selecting the current position again does nothing. If no way name matches, the previous
        // entrust way stays, yet onTradeTypeChanged still runs.
        if (LoginActivity.getTradeTypeIndex(this.activity) != position) {
            LoginActivity.setTradeTypeIndex(this.activity, position);
            // The spinner lists each name once, so the way is found by the selected name.
            for (EntrustWay way : WinnerApplication.getInstance().getDataHandler().getEntrustWays()) {
                if (TextUtils.equals(way.getName(), (CharSequence) parent.getItemAtPosition(position))) {
                    LoginActivity.setEntrustWay(this.activity, way);
                    break;
                }
            }
            this.activity.onTradeTypeChanged();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to update when the selection is cleared.
        return;
    }
}
