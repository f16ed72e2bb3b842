package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

/**
 * The repayment mode of cash repayment: "自动" (position 0) repays without a contract, so the
 * contract spinner is turned off; "指定" (position 1) repays a chosen contract, so the spinner is
 * turned on and the contracts are queried.
 */
public class RepaymentSelectedListener implements AdapterView.OnItemSelectedListener {
    final XianJinHaiKuanActivity activity;

    public RepaymentSelectedListener(XianJinHaiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean custom = position == 1;
        XianJinHaiKuanActivity.getContractNoSpinner(this.activity).setEnabled(custom);
        if (custom) {
            this.activity.maskString("0");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
