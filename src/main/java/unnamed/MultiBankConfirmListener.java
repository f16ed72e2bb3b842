/*
 * Handles the multi-bank transfer confirm dialog by reading the fund accounts at the activity's in
 * and out indexes and starting the transfer with the chosen account and the pending amount.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;

public class MultiBankConfirmListener implements DialogInterface.OnClickListener {

	final MultiBankMasterSlaveActivity activity;
	final String selectedAccount;
	
	public MultiBankConfirmListener(MultiBankMasterSlaveActivity activity, String selectedAccount) {
		this.activity = activity;
		this.selectedAccount = selectedAccount;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress();
		
		// The shared fund query is repointed twice: the account at the in-index is stored as
		// outMoney, then the one at the out-index as inMoney. The query is left on the out-index
		// afterwards.
		MultiBankMasterSlaveActivity.getFundQuery(activity).setIndex(MultiBankMasterSlaveActivity.getInIndex(activity));
		String outMoney = MultiBankMasterSlaveActivity.getFundQuery(activity).getFundAccount();

		MultiBankMasterSlaveActivity.getFundQuery(activity).setIndex(MultiBankMasterSlaveActivity.getOutIndex(activity));
		String inMoney = MultiBankMasterSlaveActivity.getFundQuery(activity).getFundAccount();
		
		// inMoney goes first, then outMoney; the result comes back to the activity's
		// queryCallback.
		TradeQuoteRequests.allotMixFund(inMoney, outMoney, selectedAccount, MultiBankMasterSlaveActivity.getPendingAmount(activity), activity.queryCallback);
	}

}
