package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

/**
 * Cancel button of the cash product modify dialog: closes it and changes nothing.
 */
public class ModifyCancelListener implements DialogInterface.OnClickListener {
    final CashQueryActivity activity;

    public ModifyCancelListener(CashQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
