// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a
// connection to the stand-in server (com.wellebex.armo.server), which runs in the same process.
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;
import com.wellebex.armo.server.StandInServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connecting to an address succeeds when the stand-in server serves that host (its own address,
 * a setting of the server: 127.0.0.1 or localhost), and fails for any other, so nothing outside
 * this process is ever dialled. A posted event is answered by the server at once and the answer
 * is sent to the caller's Handler, which sees it when its looper runs. Without a connection the
 * answer is the error "-10200".
 */
public class NetworkService implements NetworkManager {
	/** Error number of an event posted while not connected. */
	public static final String NOT_CONNECTED = "-10200";

	private List<NetworkAddr> addrs;
	private int networkType;
	private Environment environment;
	private NetworkStatusListener statusListener;
	private final List<NetworkListener> pushListeners = new CopyOnWriteArrayList<NetworkListener>();
	private NetworkAddr current;
	private long flux;

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	public void setNetworkAddrList(List<NetworkAddr> addrs) {
		this.addrs = addrs;
	}

	public void setNetworkType(int networkType) throws NetworkException {
		this.networkType = networkType;
	}

	public void setNetworkStatusListener(NetworkStatusListener listener) {
		statusListener = listener;
	}

	public void establishConnection() throws NetworkException {
		establishConnection(networkType, 0);
	}

	public void establishConnection(int networkType, int index) throws NetworkException {
		this.networkType = networkType;
		List<NetworkAddr> list = addrs != null ? addrs : DtkConfig.getInstance().getNetworkAddrs();
		NetworkAddr addr = index >= 0 && index < list.size() ? list.get(index) : null;
		boolean ok = addr != null && StandInServer.getInstance().accepts(addr.getHost());
		current = ok ? addr : null;
		if (ok) {
			StandInServer.getInstance().attach(this);
		}
		if (statusListener != null) {
			statusListener.onConnect(this, ok);
		}
		if (!ok) {
			throw new NetworkException(addr == null ? "no address " + index : "cannot connect to " + addr.getCompleteAddr());
		}
	}

	public void postEvent(INetworkEvent event, Handler handler) {
		EventFactory.NetworkEvent e = (EventFactory.NetworkEvent) event;
		if (current == null) {
			e.setAnswer(null, NOT_CONNECTED, "未连接服务器");
		} else {
			byte[] request = e.getRequestBody();
			StandInServer.getInstance().serve(e);
			synchronized (this) {
				flux += (request == null ? 0 : request.length) + (e.getMessageBody() == null ? 0 : e.getMessageBody().length);
			}
		}
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(0, e));
		}
	}

	/** Hands an event that the server pushed to every push listener. */
	public void push(INetworkEvent event) {
		if (event.getMessageBody() != null) {
			synchronized (this) {
				flux += event.getMessageBody().length;
			}
		}
		for (NetworkListener listener : pushListeners) {
			listener.sendMessage(listener.obtainMessage(0, event));
		}
	}

	public void addPushNetworkListener(NetworkListener listener) {
		pushListeners.add(listener);
	}

	public void clearPushNetworkListener() {
		pushListeners.clear();
	}

	public String getCurrenNetAddrString() {
		return current == null ? null : current.getCompleteAddr();
	}

	public synchronized long getFlux() {
		return flux;
	}

	public synchronized void resetFlux() {
		flux = 0;
	}

	public void terminate() {
		StandInServer.getInstance().detach(this);
		boolean wasConnected = current != null;
		current = null;
		if (wasConnected && statusListener != null) {
			statusListener.onClose(this);
		}
	}
}
