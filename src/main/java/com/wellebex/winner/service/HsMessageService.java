/*
 * Runs a push-message client over NetworkSession and turns pushed messages into status-bar
 * notifications by filling in MessageService's hooks. init caches the server config, preferences,
 * function manager and the user's telephone. canStart gates on network, function "1-22", a
 * non-blank telephone and the disable preference, and connectServer opens the session.
 * sendRegistration sends a 62004 packet, and scheduleHeartbeat posts pollTask on messageHandler
 * one minute later. Pushes reach processPushMessage through dispatchPushEvent, and
 * registerListener installs pushListener on the session; the public static members expose private
 * state and methods to code outside the class.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.FunctionConfig;
import unnamed.MobileVerifyTask;
import unnamed.NetworkSession;
import unnamed.ParamConfig;
import unnamed.ResponseForwarder;
import unnamed.RuntimeConfig;
import unnamed.ServiceMessageHandler;
import unnamed.LicenseUtil;

public class HsMessageService extends MessageService {
	
	public String typeKey = "optype";
	public String titleKey = "title";

	public int functionIdPush = 62003;
	public int functionIdRegister = 62005;
	public int functionIdQuery = 62001;
	public int branchNo = 100;
	public int defaultFlag = 1;
	
	/**
	 * 60 000 ms, the one-minute delay between scheduleHeartbeat and the run of pollTask.
	 */
	private final int heartbeatInterval = 1 * 60 * 1000;
	
	private String userTelephone;
	
	private ParamConfig serverConfig;
	private RuntimeConfig userPreferences;
	private FunctionConfig permissionManager;
	
	/**
	 * pollTask, messageHandler and pushListener are each built with this service;
	 * scheduleHeartbeat posts pollTask onto messageHandler, so the task runs on that handler's
	 * thread.
	 */
	private Runnable pollTask = new MobileVerifyTask(this);
	
	public Handler messageHandler = new ServiceMessageHandler(this);
	private NetworkListener pushListener = new ResponseForwarder(this);
	
	@Override
	protected void init() {
		serverConfig = WinnerApplication.getInstance().getConfigService();
		userPreferences = WinnerApplication.getInstance().getPreferences();
		// Read once here; canStart, sendRegistration, sendHeartbeat and getUserTelephone all use
		// this cached value, so a telephone changed in preferences later is not seen until init
		// runs again.
		userTelephone = userPreferences.getValue("user_telephone");
		permissionManager = WinnerApplication.getInstance().getManager();
	}
	
	@Override
	protected boolean canStart() {
		// Checks run left to right and stop at the first false one, so the disable preference is
		// read only when the network, the "1-22" function and a non-blank telephone are all
		// present.
		return LicenseUtil.isNetworkConnected(context)
				&& permissionManager.containsFunction("1-22")
				&& !isBlank(userTelephone)
				&& !isMessageServiceDisabled();
	}
	
	@Override
	protected boolean connectServer() {
		String serverAddress = serverConfig.getValue("message_center_server");
		
		// A value without a colon leaves server with one element, so server[1] throws
		// ArrayIndexOutOfBoundsException before the length check is reached.
		String[] server = serverAddress.split("\\:");
		String server2 = server[0] + ":" + server[1]+":" + server[1]+":" + server[1]+":" + server[1];
		
		if (server2 != null && server2.length() >= 5) {
			NetworkSession.connect(server2, 1, context);
		} else {
			return false;
		}
		
		return true;
	}

	@Override
	protected void pauseService() {}
	
	@Override
	protected void sendRegistration() {
		// Registration goes out as function 62004 under branch 100, with the cached telephone in
		// both the mobile number and the certificate field; the reply is delivered to
		// messageHandler.
		TablePacket packet = new TablePacket(branchNo, 62004);
		packet.setInfoByParam("vc_mobile_tel", userTelephone);
		packet.setInfoByParam("vc_certificate", userTelephone);
		NetworkSession.sendPacket(packet, messageHandler);
	}

	@Override
	protected void scheduleHeartbeat() {
		// Each call queues one more run of pollTask; nothing here removes an earlier posting, so
		// two calls before the task runs leave two runs queued.
		messageHandler.postDelayed(pollTask, heartbeatInterval);
	}
	
	@Override
	protected void registerListener() {
		// Installs pushListener, which holds this service, as the session's push receiver.
		NetworkSession.setPushListener(pushListener);
	}

	@Override
	protected void sendHeartbeat() {
		// The cached telephone is passed as both arguments, and the response comes back to
		// messageHandler.
		NetworkSession.sendSmsCode(userTelephone, userTelephone, messageHandler);
	}
	
	@Override
	protected void disconnect() {
		NetworkSession.terminate();
	}

	// 收到推送消息
	private void processPushMessage(INetworkEvent event) {
		// msg_id must be a decimal integer: Integer.parseInt throws NumberFormatException for
		// anything else, and then no notification is shown.
		TablePacket packet = new TablePacket(event.getMessageBody());
		String content = packet.getInfoByParam("content");
		String title = packet.getInfoByParam(titleKey);
		String id = packet.getInfoByParam("msg_id");
		String time = packet.getInfoByParam("msg_time");
		Log.e("processMessagePushContent", "id = " + id);
		showNotification(content, Integer.parseInt(id), title, time);
	}
	
	/**
	 * Static entry point, so code outside the class can hand an event to the private
	 * processPushMessage.
	 */
	public static void dispatchPushEvent(HsMessageService me, INetworkEvent event) {
		me.processPushMessage(event);
	}
	
	private void showNotification(final String message, final int id,
			final String title, String time) {
		// Empty or whitespace-only content shows nothing; a blank title falls back to the fixed
		// app label.
		if (isBlank(message)) return;
		String str = isBlank(title) ? "投资赢家" : title;

		// 2 is only the initial capacity; the Bundle grows to hold all five entries.
		Bundle data = new Bundle(2);
		data.putString("ACCESS", "PUSH");
		data.putInt("msg_id", id);
		data.putString(titleKey, str);
		data.putString("content", message);
		data.putString("msg_time", time);
		
		// A tap sends a broadcast with this action carrying the message fields, rather than
		// starting an activity.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("com.wellebex.winner.message.view");
		intent.putExtras(data);
		
		int icon = R.drawable.app_icon;
		Notification nf = new Notification(icon, message, System.currentTimeMillis());
		// Auto-cancel removes the notification when tapped; the light blinks one second on, one
		// second off, and the default sound plays.
		nf.flags |= Notification.FLAG_AUTO_CANCEL;
		nf.flags |= Notification.FLAG_SHOW_LIGHTS;
		nf.defaults = Notification.DEFAULT_SOUND;
		nf.ledOnMS = 1000;
		nf.ledOffMS = 1000;
		
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_push_status);
		contentView.setTextViewText(R.id.content, message);
		nf.contentView = contentView;

		// The msg id is the request code, so pushes with different ids keep separate
		// PendingIntents; with FLAG_UPDATE_CURRENT, a repeated id replaces the earlier extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		nf.setLatestEventInfo(context, str, message, pendingIntent);
		
		NotificationManager manager = (NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is fixed at 1, so each new push replaces the notification already shown instead
		// of adding another.
		manager.notify(1, nf);
	}
	
	private boolean isBlank(final CharSequence str) {
		// Trims before testing, so "  " counts as blank, as do null and "".
		return (str == null) || TextUtils.isEmpty(str.toString().trim());
	}

	public static String getUserTelephone(HsMessageService me) {
		return me.userTelephone;
	}
	
	public static Runnable getPollTask(HsMessageService me) {
		return me.pollTask;
	}

	/**
	 * Reads the preference on every call rather than caching it like the telephone.
	 */
	private boolean isMessageServiceDisabled() {
		return userPreferences.getBoolean("disable_message_service");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
