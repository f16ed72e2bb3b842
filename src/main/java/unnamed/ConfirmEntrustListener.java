/*
 * Sends the given entrust packet once when the confirm-buy/sell dialog is clicked, showing
 * progress first, with the reply going to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;

public class ConfirmEntrustListener implements DialogInterface.OnClickListener {

	final NewthridmarketConfirmBuySellActivity activity;
	final ThirdMarketEntrustPacket packet;
	private boolean confirmed;
	
	public ConfirmEntrustListener(NewthridmarketConfirmBuySellActivity activity, ThirdMarketEntrustPacket packet) {
		this.activity = activity;
		this.packet = packet;
		this.confirmed = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag makes each listener send at most once, so repeated clicks or a second button
		// cannot submit the order twice; which button was pressed is not checked.
		if (confirmed) return;
		confirmed = true;
		dialog.dismiss();
		
		activity.showProgress();
		TradeQuoteRequests.sendTradeRequest(packet, activity.handler);
	}
	
}
