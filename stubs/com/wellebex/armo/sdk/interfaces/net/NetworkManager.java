// Stand-in for the network SDK (not the vendor's code), written from the app's callers: one
// connection to the (stand-in) server. NetworkService implements it.
package com.wellebex.armo.sdk.interfaces.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;

import java.util.List;

public interface NetworkManager {
	void setEnvironment(Environment environment);

	/** Without a list of its own, a manager uses DtkConfig's addresses. */
	void setNetworkAddrList(List<NetworkAddr> addrs);

	void setNetworkType(int networkType) throws NetworkException;

	void setNetworkStatusListener(NetworkStatusListener listener);

	/** Connects to the first address with the manager's network type. */
	void establishConnection() throws NetworkException;

	/** Connects to address number index; tells the status listener, and throws on failure. */
	void establishConnection(int networkType, int index) throws NetworkException;

	/** Sends the event; its answer goes to the handler (if any) as a Message whose obj is the event. */
	void postEvent(INetworkEvent event, Handler handler);

	void addPushNetworkListener(NetworkListener listener);

	void clearPushNetworkListener();

	/** The connected address as written in the settings, or null. */
	String getCurrenNetAddrString();

	/** Bytes sent and received since the last reset. */
	long getFlux();

	void resetFlux();

	void terminate();
}
