package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;

/**
 * Cancel button of the confirmed-trade entrust confirmation: closes it so the entrust can be
 * changed and sent again; nothing is sent.
 */
public class CancelEntrustListener implements DialogInterface.OnClickListener {
    final NewthridmarketConfirmBuySellActivity activity;

    public CancelEntrustListener(NewthridmarketConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
