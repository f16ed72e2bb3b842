/*
 * Dialog listener for a successful fund cancel: closes the dialog, removes the selected order's
 * row from the current query and redraws the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;

/**
 * "关闭" on a successful fund cancel: the cancelled order leaves the list, which is shown again.
 */
public class FundCancelResultListener implements DialogInterface.OnClickListener {
    final FundWithdrawActivity activity;

    public FundCancelResultListener(FundWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TradeQuery query = FundWithdrawActivity.getCurrentQuery(this.activity);
        int position = FundWithdrawActivity.getSelectedPosition(this.activity);
        // The check skips removal when nothing is selected (negative position) or the row is gone,
        // e.g. position 3 of a three-row query.
        if (query != null && position >= 0 && position < query.getRowCount()) {
            query.deleteRow(position);
            FundWithdrawActivity.showQuery(this.activity, query);
        }
    }
}
