/*
 * Routes clicks on the trade screen's two buttons to the entrust activity: reset calls resetStock
 * with true, and OK calls onEntrustReset. Clicks from other view ids are ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

public class EntrustButtonClickListener implements View.OnClickListener{

    final EntrustActivity activity;

    public EntrustButtonClickListener(EntrustActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View paramView)
    {
        switch (paramView.getId()) {
            case R.id.trade_reset_btn:
                EntrustActivity.resetStock(activity, true);
                break;
            case R.id.trade_ok_btn:
                EntrustActivity.onEntrustReset(activity);
                break;
        }
    }

}
