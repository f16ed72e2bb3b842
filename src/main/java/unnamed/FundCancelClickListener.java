package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

/**
 * Cancel button of a fund trade's confirm dialog: closes it and sends nothing.
 */
public class FundCancelClickListener implements DialogInterface.OnClickListener {
    final AbstractFundActivity activity;

    public FundCancelClickListener(AbstractFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
