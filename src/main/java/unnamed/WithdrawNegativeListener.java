package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

/**
 * Cancel button of the withdraw confirmation: the order stays.
 */
public class WithdrawNegativeListener implements DialogInterface.OnClickListener
{
    final STWithdrawActivity activity;

    public WithdrawNegativeListener(STWithdrawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
