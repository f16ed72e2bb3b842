/*
 * Shows or hides the trade type and branch rows when the account type changes. When the spinner
 * shows the default account type's label and the activity is hybrid, the account is marked bound
 * and both rows hide. Otherwise the account is unbound, the trade type row shows, and the branch
 * row shows only when center trade is off.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class LoginTypeSelectedListener implements AdapterView.OnItemSelectedListener{

    final LoginActivity activity;

    public LoginTypeSelectedListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TableRow tradeTypeRow = (TableRow) this.activity.findViewById(R.id.tradeTypeRow);
        TableRow branchRow = (TableRow) this.activity.findViewById(R.id.stock_branchs);

        if (LoginActivity.getDefaultAccountType().label.equals(LoginActivity.getAccountTypeSpinner(this.activity).getSelectedItem().toString()) && LoginActivity.getHybrid(this.activity)) {

            LoginActivity.setAccountBound(this.activity, true);
            tradeTypeRow.setVisibility(View.GONE);
            branchRow.setVisibility(View.GONE);
        } else {
            LoginActivity.setAccountBound(this.activity, false);
            tradeTypeRow.setVisibility(View.VISIBLE);

            // With center trade on, the branch row keeps its current visibility, so it stays
            // hidden after an earlier bound selection.
            if (!LoginActivity.isCenterTradeEnabled(this.activity)) {
                branchRow.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
