/*
 * Handles answers to the third-market order screen's requests on the screen's handler.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketEntrustBaseActivity;

/**
 * 三板委托页面的请求应答：成功的应答按功能号交给 handleResponse，出错的交给 handleOtherEvent。
 */
public class ResponseHandler extends NetworkEventHandler {

	final NewthridmarketEntrustBaseActivity activity;

	public ResponseHandler(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Message msg) {
		// Each of the three paths closes the progress dialog first, so it goes away on success, on
		// failure and on an error event.
		activity.hideProgress();
		// msg.obj carries the network event that was posted with the message.
		INetworkEvent event = (INetworkEvent) msg.obj;
		activity.handleResponse(event.getFunctionId(), event.getMessageBody());
	}

	@Override
	public void onFailed() {
		// No event is given here, so only the dialog is closed.
		activity.hideProgress();
	}

	@Override
	public void dispatchError(INetworkEvent event) {
		activity.hideProgress();
		activity.handleOtherEvent(event);
	}
}
