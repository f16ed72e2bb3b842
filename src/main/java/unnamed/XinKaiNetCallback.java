/*
 * Handles replies to the activity's requests and hides progress on failure and on success. The
 * function id then picks the action. 7700 and 7701 bodies are shown through two different display
 * methods, and 7702 reports the entrust result and resets the form. Any other id only hides
 * progress.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCommitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

public class XinKaiNetCallback extends NetworkEventHandler {

	final XinKaiHuiGouActivity activity;

	public XinKaiNetCallback(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed() {
		activity.hideProgress();
	}

	@Override
	public void onSuccess(Message msg) {
		activity.hideProgress();
		// Assumes msg.obj is an INetworkEvent; any other object fails this cast.
		INetworkEvent event = (INetworkEvent) msg.obj;
		// 查询结果
		if (7700 == event.getFunctionId()) {
			TablePacket packet = new TablePacket(
					event.getMessageBody()) ;
			XinKaiHuiGouActivity.showBjhgData(activity, packet);
		} else if (7701 == event
				.getFunctionId()) {
			TablePacket packet = new TablePacket(
					event.getMessageBody());
			XinKaiHuiGouActivity.showBjhgInfo (activity, packet);
		// 委托操作
		} else if (7702 == event
				.getFunctionId()) {
			BjhgCommitPacket packet =
					new BjhgCommitPacket(event.getMessageBody());
			// A missing entrust number still reports success, only without the number line.
			String message = packet.getEntrustNo();
			message = (message != null) ? "委托成功！\r\n委托编号：" + message : "委托成功！\r\n";
			activity.showMessage(message);
			XinKaiHuiGouActivity.resetForm (activity);
		}
	}
}
