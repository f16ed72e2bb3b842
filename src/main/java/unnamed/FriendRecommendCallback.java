/*
 * Handles replies to a friend recommendation. On function 20453 it shows a success message naming
 * the friend stored by the click listener before sending; other replies and failures give no
 * feedback.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.setting.FriendRecommendActivity;

public class FriendRecommendCallback extends NetworkEventHandler {

	final FriendRecommendActivity activity;

	public FriendRecommendCallback(FriendRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent e = (INetworkEvent) msg.obj;
		if (e.getFunctionId() == 20453) {
			activity.showStatusMessage("成功推荐好友" + FriendRecommendActivity.getRecommendedFriend(activity));
		}
	}

}
