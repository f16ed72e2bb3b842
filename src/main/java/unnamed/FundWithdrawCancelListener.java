package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;

/**
 * Cancel of the fund withdraw confirmation: closes it and keeps the order.
 */
public class FundWithdrawCancelListener implements DialogInterface.OnClickListener {
    final FundWithdrawActivity activity;

    public FundWithdrawCancelListener(FundWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
