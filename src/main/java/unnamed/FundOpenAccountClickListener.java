package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.fund.FundOpenAccountActivity;

/**
 * OK of the fund account-open form: checks and sends the opening.
 */
public class FundOpenAccountClickListener implements View.OnClickListener {
    final FundOpenAccountActivity activity;

    public FundOpenAccountClickListener(FundOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FundOpenAccountActivity.submitOpenAccount(this.activity);
    }
}
