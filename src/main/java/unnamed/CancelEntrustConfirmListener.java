/*
 * Builds and sends a cancel request when the user confirms a dialog on the entrust query screen.
 * The exchange type, stock account and entrust number come from packets the activity holds. The
 * reply goes to the activity's response handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCancelEntrustPacket;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;

public class CancelEntrustConfirmListener implements DialogInterface.OnClickListener {
	
	final TDEntrustQueryActivity activity;
	
	public CancelEntrustConfirmListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is not checked, so any button this listener is attached to triggers
		// the cancel.
		dialog.dismiss();
		BjhgCancelEntrustPacket packet = new BjhgCancelEntrustPacket();
		packet.setExchangeType(TDEntrustQueryActivity.getExchangePacket(activity).getInfoByParam("exchange_type"));
		packet.setStockAccount(TDEntrustQueryActivity.getAccountPacket(activity).getInfoByParam("stock_account"));
		String serialNo = TDEntrustQueryActivity.getSerialPacket(activity).getInfoByParam("serial_no");
		// A non-empty serial number is used as the entrust number. A null or empty serial falls
		// back to the entrust_no field of the separate entrust packet.
		packet.setEntrustNo(TextUtils.isEmpty(serialNo) ? TDEntrustQueryActivity.getEntrustPacket(activity).getInfoByParam("entrust_no") : serialNo);
		activity.showProgress();
		TradeQuoteRequests.sendTradeRequest(packet, TDEntrustQueryActivity.getResponseHandler(activity));
	}
}
