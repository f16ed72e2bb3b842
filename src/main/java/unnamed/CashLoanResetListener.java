/*
 * Clears the cash repayment balance field when the reset button is tapped, by calling the
 * activity's static clearBalanceOf; clicks from any other view reach the empty default and change
 * nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

/**
 * 清空页面
 */
public class CashLoanResetListener implements View.OnClickListener {

    final XianJinHaiKuanActivity activity;

    /**
     * 构造函数
     **/
    public CashLoanResetListener(XianJinHaiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.reset_button:
            XianJinHaiKuanActivity.clearBalanceOf(activity);
            break;
        default:
            break;
        }
    }

}
