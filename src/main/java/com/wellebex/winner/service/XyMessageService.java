/*
 * Runs a push-message client over a raw socket and posts each message as its own notification that
 * opens NotificationDetail. MessageService's hooks are filled as follows: init caches configs, the
 * notification manager and the user's telephone. canStart needs function "1-22", the disable
 * preference off and a non-blank telephone. connectServer opens a SocketConn to the host and port
 * in "message_center_server", and sendRegistration sends an SmsPushMessage over it. The heartbeat,
 * listener and pause hooks are empty. Public static members give code outside the class access to
 * lastMessage, the telephone, record-set logging and notifications.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.eno.net.push.base.ConnectionManager;
import com.eno.net.push.base.SocketConn;
import com.eno.net.push.face.NetPushAsyncTask;
import com.eno.utils.TCRS;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.IOException;

import unnamed.FunctionConfig;
import unnamed.ParamConfig;
import unnamed.RuntimeConfig;
import unnamed.SmsPushMessage;

public class XyMessageService extends MessageService {

	/**
	 * Incremented before every notification, so the first one shown gets id 2 and each later one a
	 * new id.
	 */
	private int notificationId = 1;
	private Notification notification;
	private NotificationManager notificationManager;
	
	private Intent detailIntent;
	private PendingIntent detailPendingIntent;
	
	/**
	 * Replaced in init by the stored preference value.
	 */
	private String userTelephone = "0";
	private String placeholderPhone = "0";
	
	private SocketConn socketConn;
	private String serverHost;
	private int serverPort;
	
	private ParamConfig serverConfig;
	private RuntimeConfig userPreferences;
	private FunctionConfig permissionManager;
	
	/**
	 * Starts as ""; read and replaced only through getLastMessage and setLastMessage.
	 */
	private String lastMessage = "";
	
	@Override
	protected void init() {
		serverConfig = WinnerApplication.getInstance().getConfigService();
		userPreferences = WinnerApplication.getInstance().getPreferences();
		permissionManager = WinnerApplication.getInstance().getManager();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		userTelephone = userPreferences.getValue("user_telephone");
	}

	@Override
	protected boolean canStart() {
		return hasPermission() && !isMessageDisabled() && hasTelephone();
	}

	@Override
	protected boolean connectServer() {
		// Reports success only when createConnection produced a socket. On IOException
		// socketConn is cleared.
		createConnection();
		return socketConn != null;
	}

	@Override
	protected void sendRegistration() {
		NetPushAsyncTask task = new NetPushAsyncTask(context, socketConn);
		// Uses the socket made by connectServer; the SmsPushMessage is built with this service.
		task.sendRequest(new SmsPushMessage(this));
	}
	
	@Override
	protected void scheduleHeartbeat() {}
	@Override
	protected void registerListener() {}
	
	@Override
	protected void pauseService() {}
	@Override
	protected void sendHeartbeat() {}

	@Override
	protected void disconnect() {
		// Closes only a socket that exists and is still connected; the push pool is cleared first,
		// then the socket is closed.
		if (socketConn != null && socketConn.isConnect()) {
			socketConn.setPushPool(null);
			socketConn.close();
		}
	}
	
	public static String getLastMessage(XyMessageService service) {
		return service.lastMessage;
	}

	public static String getUserTelephone(XyMessageService me) {
		return me.userTelephone;
	}
	
	/**
	 * Stores the text as the service's lastMessage and returns the same string, so it can be used
	 * inline.
	 */
	public static String setLastMessage(XyMessageService service, String str) {
		service.lastMessage = str;
		return str;
	}
	
	private boolean hasTelephone() {
		return !isBlank(userTelephone);
	}

	private boolean isMessageDisabled() {
		return userPreferences.getBoolean("disable_message_service");
	}
	
	private boolean hasPermission() {
		return permissionManager.containsFunction("1-22");
	}
	
	private void createConnection() {
		// Example: a value of "h:9000" splits into host "h" and port 9000.
		String serverAddress = serverConfig.getValue("message_center_server");

		String[] server = serverAddress.split("\\:");
		serverHost = server[0];
		// A value without a colon throws ArrayIndexOutOfBoundsException, and a non-numeric port
		// throws NumberFormatException; neither is caught here, only the IOException below is.
		serverPort = Integer.parseInt(server[1]);
		try {
			socketConn = (SocketConn) ConnectionManager.createConnection(serverHost, serverPort);
		} catch (IOException e) {
			e.printStackTrace();
			socketConn = null;
		}
	}

	/**
	 * Dumps a TCRS record set to the log. It rewinds to the first row, prints the row count, logs
	 * one header line of index, type, name and description per field, then walks every row. For
	 * each row it logs the chosen cells under tags such as "0___2" for row 0, column 2, and a
	 * joined line of all cells when all is true. It rewinds again at the end, so the caller finds
	 * the cursor back on the first row.
	 */
	private void printRecordSet(TCRS rs, String filterColumn, boolean all) {
		rs.moveFirst();
		System.out.println("row=" + rs.getRecords());
		
		int cols = rs.getFields();
		String strHeader = "";
		for (int i = 0; i < cols; i++) {
			strHeader += "  " + i + "_[" + rs.getField(i).fieldType + "]("
					+ rs.getField(i).fieldName + ")" + rs.getField(i).FieldDesc;
		}
		Log.v("Field", strHeader);

		int n = 0;
		while (!rs.IsEof()) {
			String str = "";
			for (int nCol = 0; nCol < cols; nCol++) {
				if (all) {
					str += "   " + rs.toString(nCol);
				}
				// With a filter, only columns whose field name equals it are logged per cell; with
				// null, every column is.
				if (filterColumn != null) {
					if (filterColumn.equals(rs.getField(nCol).fieldName)) {
						Log.v(n + "___" + nCol, rs.toString(nCol) + "\t");
					}
				} else {
					Log.v(n + "___" + nCol, rs.toString(nCol) + "\t");
				}
			}
			Log.v(n + "___", str);

			n++;
			rs.moveNext();
		}
		rs.moveFirst();
	}
	
	/**
	 * Static entry point, so code outside the class can log a record set through the private
	 * printRecordSet.
	 */
	public static void logRecordSet(XyMessageService service, TCRS packet, String event, boolean type) {
		service.printRecordSet(packet, event, type);
	}

	/**
	 * Static entry point, so code outside the class can post a notification through the private
	 * showNotification.
	 */
	public static void pushNotification(XyMessageService service, String title, String message, String date) {
		service.showNotification(title, message, date);
	}
	
	private void showNotification(String title, String message, String date) {
		// The Notification and the detail intents are stored in fields but rebuilt on each call,
		// so those fields always hold the latest notification.
		int icon = R.drawable.xy_notification_icon;
		CharSequence tickerText = message;
		long when = System.currentTimeMillis();
		notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.ledOnMS = 1000;
		notification.ledOffMS = 1000;
		
		notificationId++;
		detailIntent = new Intent(context, NotificationDetail.class);
		detailIntent.putExtra("content", message);
		detailIntent.putExtra("date", date);
		detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The notification id is used as request code, so each notification keeps its own
		// PendingIntent and opens its own content.
		detailPendingIntent = PendingIntent.getActivity(context, notificationId, detailIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// A blank title falls back to the fixed sample label.
		notification.setLatestEventInfo(context, isBlank(title) ? "示例资讯" : title, message, detailPendingIntent);
		
		// Each call uses a fresh id, so earlier notifications stay in the status bar rather than
		// being replaced.
		notificationManager.notify(notificationId, notification);
	}
	
	private boolean isBlank(final CharSequence str) {
		// Trims before testing, so whitespace-only text counts as blank, as do null and "".
		return (str == null) || TextUtils.isEmpty(str.toString().trim());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
