/*
 * Sends a prepared commit packet once the user confirms a dialog on the activity. It dismisses the
 * dialog and shows progress first, and the reply goes to the activity's response handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCommitPacket;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

public class RepurchaseCommitConfirmListener implements DialogInterface.OnClickListener {
	
	final XinKaiHuiGouActivity activity;
	/**
	 * Filled by whoever creates this listener; it is sent as is.
	 */
	final BjhgCommitPacket packet;
	
	public RepurchaseCommitConfirmListener(XinKaiHuiGouActivity activity, 
			BjhgCommitPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress();
		TradeQuoteRequests.sendTradeRequest(packet, XinKaiHuiGouActivity.getResponseHandler(activity));
	}
}
