/*
 * Handles the confirm button of an entrust dialog: on the first click it dismisses the dialog,
 * shows progress and sends the stored confirm packet through the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

public class EntrustConfirmListener implements DialogInterface.OnClickListener
{
	final FutsEntrustConfirmPacket packet;
	final FuturesPuTongWeiTuoActivity activity;
	private boolean clicked;

	public EntrustConfirmListener(FuturesPuTongWeiTuoActivity activity, FutsEntrustConfirmPacket packet)
	{
		this.activity = activity;
		this.packet = packet;
		clicked = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The clicked flag turns repeat clicks into no-ops, so each listener sends its confirm
		// packet at most once.
		if (!clicked)
		{
			clicked = true;
			dialog.dismiss();
			activity.showProgress();
			TradeQuoteRequests.sendFutsEntrustConfirm(packet, FuturesPuTongWeiTuoActivity.getHandler(activity));
		}
	}
}
