/*
 * Handles the cancel-order dialog: on the first button it reads the order number, exchange type
 * and stock account from three of the activity's query results and sends a cancel packet. A
 * missing order number or stock account shows a message and sends nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketCancelEntrustPacket;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketWeiTuoCheDanActivity;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {

	final NewthridmarketWeiTuoCheDanActivity activity;
	
	public CancelDialogListener2(NewthridmarketWeiTuoCheDanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only BUTTON1 acts; any other button just lets the dialog close.
		if (which == AlertDialog.BUTTON1) {
			ThirdMarketCancelEntrustPacket packet = new ThirdMarketCancelEntrustPacket();
			String entrustNumber = NewthridmarketWeiTuoCheDanActivity.getCancelQuery(activity).getInfoByParam("entrust_no");
			String exchangeType = NewthridmarketWeiTuoCheDanActivity.getDeleteQuery(activity).getInfoByParam("exchange_type");
			String stockAccount = NewthridmarketWeiTuoCheDanActivity.getEntrustQuery(activity).getInfoByParam("stock_account");
			
			if (TextUtils.isEmpty(entrustNumber)) {
				activity.showMessage("数据错误,缺少委托号!!!");
			} else {
				packet.setExchangeType(exchangeType);
				packet.setEntrustNo(entrustNumber);
				// Batch flag "0" is set on every cancel sent from here.
				packet.setBatchFlag("0");
				
				if (TextUtils.isEmpty(stockAccount)) {
					activity.showMessage("该股东没有委托记录!");
				} else {
					packet.setStockAccount(stockAccount);
					// Progress is shown only on the path that actually sends, and the reply goes
					// to the activity's callback.
					activity.showProgress();
					TradeQuoteRequests.sendTradeRequest(packet, NewthridmarketWeiTuoCheDanActivity.getCallback(activity));
				}
			}
		}
	}

}
