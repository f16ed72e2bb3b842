/*
 * Records the general connection's result in NetworkGateway, then clears its connecting flag and
 * wakes the thread waiting in NetworkGateway.connect, under the shared lock; other callbacks do
 * nothing.
 */
package unnamed;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

final class ConnectStatusListener implements NetworkStatusListener {
	@Override
	public void onAuthenticate(int resultCode) {
	}

	@Override
	public void onClose(NetworkManager aNetworkManager) {
	}

	@Override
	public void onConnect(NetworkManager aNetworkManager, boolean result) {
		NetworkGateway.connected = result;

		synchronized (NetworkGateway.lock) {
			NetworkGateway.lock.notify();
			NetworkGateway.connecting = false;
		}
	}
}
