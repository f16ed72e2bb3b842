/*
 * Lists the user's push messages and opens one in a detail popup. Each resume sends a list request
 * keyed by the phone number read from preferences, and list and content replies both go to
 * queryCallback. handleMessageList parses a list reply into one cursor kept for navigation and a
 * second one fed to the adapter. A message id taken from BaseBroadcastReceiver at start is looked
 * up once the list arrives, and its content is requested straight away. The static methods expose
 * private state and calls to the listener and handler objects, which are built with this activity.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.customer.PushMessageContentQuery;
import com.wellebex.armo.sdk.common.busi.customer.PushMessageListQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;

import unnamed.FunctionInfo;
import unnamed.NetworkGateway;
import unnamed.NetworkEventHandler;
import unnamed.PacketListAdapter;
import unnamed.MessageItemClickListener;
import unnamed.MessageDetailListenerImpl;
import unnamed.MessageTimeColumn;
import unnamed.MessageListRefresher;
import unnamed.MessageDetailUpdater;
import unnamed.MessageCenterHandler;
import unnamed.MessageDetailListener;

public class MessageCenterActivity extends AbstractActivity {
	private ListView messageListView;
	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
	private MessageDetailListener detailListener = new MessageDetailListenerImpl(this);
	private MessageDetailWindow detailWindow;
	private NetworkEventHandler queryCallback = new MessageCenterHandler(this);
	private String userPhone;
	/**
	 * One-based position of the open message in the list; handleMessageList sets it to row + 1 for
	 * a pending message, and the static increment and decrement methods move it.
	 */
	private int pageIndex;
	/**
	 * Id of a message to open once the list arrives, or -1 for none.
	 */
	private int pendingMsgId;
	private PacketListAdapter<MessageItemView> messageAdapter;
	public PushMessageListQuery messageListQuery;

	/**
	 * Caches the phone number that requestMessageList sends, then checks for a message that should
	 * open when the list arrives.
	 */
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.message_center_activity);
		messageListView = (ListView)findViewById(R.id.message_list);
		messageListView.setOnItemClickListener(itemClickListener);
		WinnerApplication application = (WinnerApplication)getApplication();
		userPhone = application.getPreferences().getValue("user_telephone");
		readPendingMessageId();
	}

	@Override
	public CharSequence getAppTitle() {
		return ((FunctionInfo) WinnerApplication.getInstance().getManager().getDesktops().get("1-22")).getTitle();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Requests the list on every resume, so returning to the screen reloads it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		requestMessageList();
	}

	/**
	 * Starts from -1 and replaces it with the bundle's msg_id only when the receiver reports a new
	 * message and hands over a non-empty bundle; a null or empty bundle is logged and leaves -1.
	 */
	private void readPendingMessageId() {
		pendingMsgId = -1;
		if (BaseBroadcastReceiver.hasNewMessage()) {
			Bundle bundle = BaseBroadcastReceiver.takeMessage();
			if (bundle == null)
				Log.e("processMessageData", "KEY_MSG_ID is null");
			else if (bundle.isEmpty()) {
				Log.e("processMessageData", "bundle.isEmpty()");
			} else {
				pendingMsgId = bundle.getInt("msg_id");
			}
		}
	}
	
	private void requestMessageList() {
		// Asks for up to 1000 messages for the stored phone number; the reply arrives through
		// queryCallback.
		TablePacket packet = new TablePacket(101, 52808);
		packet.setInfoByParam("vc_mobile_tel", userPhone);
		packet.setInfoByParam("l_request_num", "1000");
		NetworkGateway.sendPacket(packet, queryCallback);
	}
	
	/**
	 * Probes the cursor one row each way and steps back after any move that succeeds, so
	 * messageListQuery ends on the row it started on. Next is enabled only when a following row
	 * exists, and Previous only when an earlier one does; detailWindow and messageListQuery must
	 * already be set.
	 */
	private void updateNavButtons() {
		if(messageListQuery.nextRow()) {
			messageListQuery.previousRow();
			detailWindow.setNextEnabled(true);
		} else {
			detailWindow.setNextEnabled(false);
		}
		
		if(messageListQuery.previousRow()) {
			messageListQuery.nextRow();
			detailWindow.setPreviousEnabled(true);
		} else {
			detailWindow.setPreviousEnabled(false);
		}
	}
	
	private void handleMessageList(INetworkEvent event) {
		messageListQuery = new PushMessageListQuery(event.getMessageBody());
		messageAdapter = new PacketListAdapter<MessageItemView>(this, MessageItemView.class);
		// the list draws from a packet of its own, so drawing it leaves messageListQuery on its row
		messageAdapter.setPacketWithFormatter(new PushMessageListQuery(event.getMessageBody()), new MessageTimeColumn(this));
		runOnUiThread(new MessageListRefresher(this));
		if (pendingMsgId != -1) {
			// the list moves to that message's row, as a tap on it does
			for (int row = 0; row < messageListQuery.getRowCount(); row++) {
				// Moves the shared cursor; a match at row 2 gives pageIndex 3, and with no match
				// the cursor is left on the last row and pageIndex keeps its old value.
				messageListQuery.setIndex(row);
				if ((pendingMsgId + "").equals(messageListQuery.getInfoByParam("msg_id"))) {
					pageIndex = row + 1;
					break;
				}
			}
			requestMessageContent(pendingMsgId + "");
			// Cleared so that a later list reply, such as the one after the next resume, does not
			// open the message again.
			pendingMsgId = -1;
		}
	}
	
	/**
	 * Posts the update so the popup is changed on the UI thread, whichever thread delivered the
	 * content.
	 */
	private void showMessageContent(final String content) {
		runOnUiThread(new MessageDetailUpdater(this, content));
	}

	/*
	 * accessors used by the listener classes
	 */
	public static void requestContentOf(MessageCenterActivity activity, String serialNo) {
		activity.requestMessageContent(serialNo);
	}

	private void requestMessageContent(String serialNo) {
		PushMessageContentQuery query = new PushMessageContentQuery();
		query.setSerialNo(serialNo);
		NetworkGateway.sendPacket(query, queryCallback);
	}

	public static void showDetailOf(MessageCenterActivity activity, String content) {
		activity.showMessageContent(content);
	}

	public static PacketListAdapter<MessageItemView> getMessageAdapter(MessageCenterActivity activity) {
		return activity.messageAdapter;
	}

	public static int getPageIndex(MessageCenterActivity activity) {
		return activity.pageIndex;
	}

	public static int setPageIndex(MessageCenterActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
		return activity.pageIndex;
	}

	/**
	 * Post-decrement: with pageIndex 3 it returns 3 and leaves 2; incrementPageIndex works the
	 * same way in the other direction.
	 */
	public static int decrementPageIndex(MessageCenterActivity activity) {
		return activity.pageIndex--;
	}

	public static int incrementPageIndex(MessageCenterActivity activity) {
		return activity.pageIndex++;
	}

	public static MessageDetailWindow getDetailWindow(MessageCenterActivity activity) {
		return activity.detailWindow;
	}

	public static ListView getMessageListView(MessageCenterActivity activity) {
		return activity.messageListView;
	}

	public static MessageDetailWindow setDetailWindow(MessageCenterActivity activity, MessageDetailWindow detailWindow) {
		activity.detailWindow = detailWindow;
		return activity.detailWindow;
	}

	public static void updateNavButtonsOf(MessageCenterActivity activity) {
		activity.updateNavButtons();
	}
	public static void onMessageListEvent(MessageCenterActivity activity, INetworkEvent event) {
		activity.handleMessageList(event);
	}
	public static MessageDetailListener getDetailListener(MessageCenterActivity activity) {
		return activity.detailListener;
	}
}
