/*
 * Builds and sends the entrust confirmation for an ETF purchase or redemption once the dialog is
 * accepted. It uses the code, exchange type and amount captured at construction plus the
 * activity's stock account.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;

public class ETFConfirmDialogListener implements DialogInterface.OnClickListener {

	final ETFPurchaseRedemptActivity activity;
	final String stockCode;
	final String exchangeType;
	final String amount;

	public ETFConfirmDialogListener(ETFPurchaseRedemptActivity activity,
			String stockCode, String exchangeType, String amount) {
		this.activity = activity;
		this.stockCode = stockCode;
		this.exchangeType = exchangeType;
		this.amount = amount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clearing the pending flag lets the reply handlers show one new failure message for this
		// request.
		ETFPurchaseRedemptActivity.setInfoPending(activity, false);
		dialog.dismiss();
		activity.showProgress();

		EntrustConfirmPacket confirmpackage = new EntrustConfirmPacket();
		confirmpackage.setStockCode(stockCode);
		// The entrust price is always sent as "1", whatever the amount.
		confirmpackage.setEntrustPrice("1");
		confirmpackage.setExchangeType(exchangeType);
		confirmpackage.setEntrustAmount(amount);
		confirmpackage.setStockAccount(ETFPurchaseRedemptActivity
				.getStockAccount(activity));

		
		// A purchase is sent with entrust direction "1"; anything else is sent as "2".
		if (ETFPurchaseRedemptActivity.isPurchase(activity))
			confirmpackage.setEntrustBs("1");
		else
			confirmpackage.setEntrustBs("2");
		
		TradeQuoteRequests.sendEntrustConfirm(confirmpackage,
				ETFPurchaseRedemptActivity.getHandler(activity));
	}

}
