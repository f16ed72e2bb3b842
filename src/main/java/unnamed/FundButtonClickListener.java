package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

/**
 * The fund screens' OK button: each screen checks its own input in onButtonClick.
 */
public class FundButtonClickListener implements View.OnClickListener {
    final AbstractFundActivity activity;

    public FundButtonClickListener(AbstractFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onButtonClick(v);
    }
}
