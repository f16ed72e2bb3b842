package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;

/**
 * The agreement picker was dismissed without a choice: a new quote query may open it again.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    final NewthridmarketConfirmBuySellActivity activity;

    public DialogCancelListener(NewthridmarketConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        NewthridmarketConfirmBuySellActivity.setDialogShowing(this.activity, false);
    }
}
