// Stand-in for the push-message client library (not the vendor's code), written from the app's
// callers: sends a message's request on a connection and hands the answer back to the message on
// the main thread.
package com.eno.net.push.face;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eno.net.push.base.SocketConn;
import com.eno.net.push.messages.PushMessage;
import com.eno.utils.TCRS;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

public class NetPushAsyncTask {
	private final Context context;
	private final SocketConn conn;

	public NetPushAsyncTask(Context context, SocketConn conn) {
		this.context = context;
		this.conn = conn;
	}

	/**
	 * Sends message.send(); the answer's record set goes to message.parse, an error to
	 * message.Error, and the message becomes the connection's push pool.
	 */
	public void sendRequest(final PushMessage message) {
		Handler answers = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				if (event.getReturnCode() != 0) {
					message.Error(Integer.parseInt(event.getErrorNo()), event.getErrorInfo());
				} else {
					message.parse(new TCRS[] { new TCRS(new TablePacket(event.getMessageBody())) });
				}
			}
		};
		if (conn == null || !conn.isConnect()) {
			message.Error(-1, "未连接推送服务器");
			return;
		}
		conn.setPushPool(message);
		conn.send(message.send(), answers);
	}
}
