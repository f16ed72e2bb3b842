package unnamed;

import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;

/**
 * Pages the message centre's detail window through the message list: the list moves to the next
 * or previous message, whose content is then asked for (by its msg_id).
 */
public class MessageDetailListenerImpl implements MessageDetailListener {
	final MessageCenterActivity activity;

	public MessageDetailListenerImpl(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNext() {
		if (activity.messageListQuery != null && activity.messageListQuery.nextRow()) {
			MessageCenterActivity.incrementPageIndex(activity);
			show();
		}
	}

	@Override
	public void onPrevious() {
		if (activity.messageListQuery != null && activity.messageListQuery.previousRow()) {
			MessageCenterActivity.decrementPageIndex(activity);
			show();
		}
	}

	private void show() {
		MessageCenterActivity.updateNavButtonsOf(activity);
		MessageCenterActivity.requestContentOf(activity, activity.messageListQuery.getInfoByParam("msg_id"));
	}
}
