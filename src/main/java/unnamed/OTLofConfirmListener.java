/*
 * The code, exchange type and amount are fixed when the dialog is built, so the order sent is the
 * one the dialog showed even if the form was edited meanwhile.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;

/**
 * Confirms the LOF purchase or redemption: sends the order with the values shown in the dialog.
 */
public class OTLofConfirmListener implements DialogInterface.OnClickListener {

	final OTLofFundPurchaseRedeemActivity activity;
	final String stockCode;
	final String exchangeType;
	final String balance;

	public OTLofConfirmListener(OTLofFundPurchaseRedeemActivity activity, String stockCode, String exchangeType,
			String balance) {
		this.activity = activity;
		this.stockCode = stockCode;
		this.exchangeType = exchangeType;
		this.balance = balance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// OTLofHandler hides this progress again on both a reply and a failure.
		activity.showProgress();
		activity.sendEntrust(stockCode, exchangeType, balance);
		// The entrust button is enabled again right after sending, without waiting for the reply.
		OTLofFundPurchaseRedeemActivity.getEntrustButton(activity).setEnabled(true);
	}
}
