package unnamed;

import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;

/**
 * The message list has come: the message centre lists it.
 */
public class MessageListRefresher implements Runnable {
	final MessageCenterActivity activity;

	public MessageListRefresher(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MessageCenterActivity.getMessageListView(activity).setAdapter(MessageCenterActivity.getMessageAdapter(activity));
	}
}
