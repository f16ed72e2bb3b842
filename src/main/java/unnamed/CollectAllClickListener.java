/*
 * Collects balances from several account rows into the main account when the dialog is confirmed.
 * The activity's adapter gives the main row, and the shared query object is pointed at a row with
 * setIndex before its fields are read. For each collect index, one allotMixFund request is sent to
 * the activity's queryCallback. Each returned request key is mapped to its row so replies can be
 * matched back.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;

import java.util.ArrayList;

public class CollectAllClickListener implements DialogInterface.OnClickListener {
    final MultiBankFastTransferActivity activity;

    public CollectAllClickListener(MultiBankFastTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An index of -1 means no main account row exists, so an alert is shown and no request is
        // sent.
        if (this.activity.adapter.getMainAccountIndex() == -1) {
            this.activity.defaultMessage = "\u4e3b\u8d26\u53f7\u4e0d\u5b58\u5728!";
            new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("\u786e\u5b9a", null).setTitle("\u4e00\u952e\u6c47\u96c6").setMessage(this.activity.defaultMessage).show();
            return;
        }
        // The main fund account is read and kept here because the loop below moves the same query
        // cursor away from the main row.
        MultiBankFastTransferActivity.getQuery(this.activity).setIndex(this.activity.adapter.getMainAccountIndex());
        String sMainFundAccount = MultiBankFastTransferActivity.getQuery(this.activity).getInfoByParam("fund_account");
        this.activity.showProgress();
        // Total and done counts are reset before any request goes out, so counts from an earlier
        // run do not carry over. With an empty list the progress shows but nothing is sent.
        MultiBankFastTransferActivity.setTotalCount(this.activity, MultiBankFastTransferActivity.getCollectIndexes(this.activity).size());
        MultiBankFastTransferActivity.setDoneCount(this.activity, 0);
        for (Integer index : (ArrayList<Integer>) MultiBankFastTransferActivity.getCollectIndexes(this.activity)) {
            int i = index;
            // Each setIndex must come before the three reads that follow, since they all read the
            // row the cursor points at.
            MultiBankFastTransferActivity.getQuery(this.activity).setIndex(i);
            String sFinancingAccount = MultiBankFastTransferActivity.getQuery(this.activity).getInfoByParam("fund_account");
            String sBalance = MultiBankFastTransferActivity.getQuery(this.activity).getInfoByParam("collect_balance");
            String sBankId = MultiBankFastTransferActivity.getQuery(this.activity).getInfoByParam("money_type");
            // remember which row each sent request belongs to
            MultiBankFastTransferActivity.getSelectedIndexes(this.activity)
                    .put(TradeQuoteRequests.allotMixFund(sFinancingAccount, sMainFundAccount, sBalance, sBankId, this.activity.queryCallback), i);
        }
    }
}
