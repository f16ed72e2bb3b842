/*
 * Receives network replies for DanBWCheDanActivity and hides its progress indicator on both
 * failure and success. Replies with function id 719, the same number CheDanConfirmClickListener
 * passes to TradeQuery, go to CheDanResultTask on the UI thread, and other ids are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWCheDanActivity;

public class CheDanNetworkHandler extends NetworkEventHandler
{

	public CheDanNetworkHandler(DanBWCheDanActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailed()
	{
		
		activity.hideProgress();
	}

	@Override
	public void onSuccess(Message reply)
	{
		
		activity.hideProgress();
		INetworkEvent response = (INetworkEvent) reply.obj;
		switch (response.getFunctionId())
		{
		case 719:
			activity.runOnUiThread(new CheDanResultTask(this));
			break;
		}
	}

	final DanBWCheDanActivity activity;
}
