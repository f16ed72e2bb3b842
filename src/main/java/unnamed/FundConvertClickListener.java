/*
 * Routes the fund conversion form's buttons: submit runs the activity's input check, clear resets
 * the form, and clicks on any other view are ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

public class FundConvertClickListener implements View.OnClickListener {
    final FundPanHouZhuanHuanActivity activity;

    public FundConvertClickListener(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                // Nothing is sent from this listener; the activity's check routine is called
                // instead.
                FundPanHouZhuanHuanActivity.runCheckInput(this.activity);
                return;
            case R.id.clear_button:
                this.activity.resetForm();
                return;
            default:
                return;
        }
    }
}
