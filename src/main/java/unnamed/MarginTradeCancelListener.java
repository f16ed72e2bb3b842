package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

/**
 * Cancel of the collateral login prompt on the margin menus: closes it.
 */
public class MarginTradeCancelListener implements DialogInterface.OnClickListener {
    final MarginTradeActivity activity;

    public MarginTradeCancelListener(MarginTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
