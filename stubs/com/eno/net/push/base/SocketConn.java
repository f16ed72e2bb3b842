// Stand-in for the push-message client library (not the vendor's code), written from the app's
// callers: a connection to the push server. It is no socket: requests and pushes go through the
// network SDK stand-in to the stand-in server in this process (com.wellebex.armo.server).
package com.eno.net.push.base;

import android.os.Handler;

import com.eno.net.push.messages.PushMessage;
import com.eno.utils.TCRS;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

import java.io.IOException;
import java.util.Collections;

/**
 * A request is the text "name=value&..." that a PushMessage sends; its "tc_service" is the
 * server's function id and every pair is a field of the request packet. The answer's table
 * becomes the record set handed to the message. What the server pushes for the same function
 * goes to the push pool: the message that last sent a request on this connection.
 */
public class SocketConn {
	private final NetworkService service = new NetworkService();
	private volatile PushMessage pushPool;
	private int pushFunction = -1;

	SocketConn(String host, int port) throws IOException {
		service.setNetworkAddrList(Collections.singletonList(new NetworkAddr(host + ":" + port)));
		try {
			service.establishConnection(0, 0);
		} catch (NetworkException e) {
			throw new IOException(e.getMessage(), e);
		}
		service.addPushNetworkListener(new NetworkListener() {
			@Override
			public void onNetResponse(INetworkEvent event) {
				PushMessage pool = pushPool;
				if (pool != null && event.getFunctionId() == pushFunction) {
					pool.PushParse(new TCRS[] { new TCRS(new TablePacket(event.getMessageBody())) });
				}
			}
		});
	}

	public boolean isConnect() {
		return service.getCurrenNetAddrString() != null;
	}

	/** The message that receives what the server pushes; null stops the pushes. */
	public void setPushPool(PushMessage pool) {
		pushPool = pool;
	}

	public void close() {
		service.terminate();
	}

	/** Sends the request text; the answered event goes to the handler (its obj). */
	public void send(String request, Handler handler) {
		TablePacket packet = new TablePacket(0, 0);
		for (String pair : request.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				packet.setInfoByParam(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		packet.setFunctionId(Integer.parseInt(packet.getInfoByParam("tc_service")));
		pushFunction = packet.getFunctionId();
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		service.postEvent(event, handler);
	}
}
