package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.etf.SSCCActivity;

/**
 * Cancel of the ETF cancel confirmation: closes it and keeps the order.
 */
public class SsccCancelClickListener implements DialogInterface.OnClickListener {
    final SSCCActivity activity;

    public SsccCancelClickListener(SSCCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
