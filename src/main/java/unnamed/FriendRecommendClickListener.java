/*
 * Checks the friend's phone number typed on the recommendation page, then sends a recommendation
 * packet carrying that number and the user's own stored telephone, with the activity's handler
 * receiving the reply.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.customer.CustomerRecommendPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.FriendRecommendActivity;

public class FriendRecommendClickListener implements View.OnClickListener {

	final FriendRecommendActivity activity;
	final EditText text;

	public FriendRecommendClickListener(FriendRecommendActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		String tele = text.getText().toString();
		// Requires exactly 11 characters after trimming, and the trimmed text is what gets sent.
		if (tele == null || tele.trim().length() != 11) {
			LicenseUtil.showDialogOnMainThread(activity, "请输入正确的电话号码");
		} else {

			// The button is animated only on the valid path, before the packet is built.
			ViewRowFactory.animateView(view, 1, false);
			CustomerRecommendPacket packet = new CustomerRecommendPacket();
			packet.setActionIn(1L);
			packet.setMobileTel(tele.trim());
			packet.setMobileTel2(WinnerApplication.getInstance().getPreferences().getValue("user_telephone"));
			// The value kept for the success message is re-read from the field without trimming,
			// so padding spaces appear there even though the number sent is trimmed.
			FriendRecommendActivity.setRecommendedFriend(activity, text.getText().toString());
			NetworkGateway.sendPacket(packet, FriendRecommendActivity.getHandler(activity));
		}
	}

}
