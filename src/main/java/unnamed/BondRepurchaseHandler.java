/*
 * Routes network replies for the bond repurchase screen back into its activity. onSuccess sends a
 * null event to onFailed and a nonzero return code to showErrorInfo. A reply whose function id
 * equals the activity's entrust count sets loading and goes to handleNetworkEvent, while any other
 * reply goes to checkNetworkEvent. Failure hides the progress indicator when shown and re-enables
 * the button while the entrust is not ready.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.BondRepurchaseActivity;

public class BondRepurchaseHandler extends NetworkEventHandler {

	final BondRepurchaseActivity activity;

	public BondRepurchaseHandler(BondRepurchaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void showErrorInfo(INetworkEvent event) {
		// Replies with function id 301 are not reported here, so they neither toast the error nor
		// run onFailed.
		if (event.getFunctionId() != 301) {
			TablePacket data = new TablePacket(event.getMessageBody());
			data.getErrorInfo();
			event.getErrorNo();
			activity.showToastText(event.getErrorInfo());
			onFailed();
		}

	}

	@Override
	public void onFailed() {
		if (activity.isProgressShowing())
			activity.hideProgress();
		if (!BondRepurchaseActivity.isEntrustReady(activity))
			BondRepurchaseActivity.setButtonEnabled(activity, true);
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event == null) {
			onFailed();
			return;
		}
		if (event.getReturnCode() != 0) {
			showErrorInfo(event);
			return;
		}

		// The reply's function id is compared with the value getEntrustCount returns, and loading
		// is set before the event is handed over.
		if (event.getFunctionId() == BondRepurchaseActivity
				.getEntrustCount(activity)) {
			BondRepurchaseActivity.setLoading(activity, true);
			BondRepurchaseActivity.handleNetworkEvent(activity, event);
		} else {
			BondRepurchaseActivity.checkNetworkEvent(activity, event);
		}
	}

}
