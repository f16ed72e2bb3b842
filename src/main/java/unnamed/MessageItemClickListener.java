package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;

/**
 * A message of the message centre is clicked (a date header opens nothing): the list moves to
 * it, it is numbered from 1 for the detail window, and its content is asked for (by its msg_id).
 */
public class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageCenterActivity activity;

	public MessageItemClickListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int row = MessageCenterActivity.getMessageAdapter(activity).getRowPosition(position);
		if (row < 0) {
			return;
		}
		activity.messageListQuery.setIndex(row);
		MessageCenterActivity.setPageIndex(activity, row + 1);
		if (MessageCenterActivity.getDetailWindow(activity) != null) {
			MessageCenterActivity.updateNavButtonsOf(activity);
		}
		MessageCenterActivity.requestContentOf(activity, activity.messageListQuery.getInfoByParam("msg_id"));
	}
}
