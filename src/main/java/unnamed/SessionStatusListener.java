/*
 * Listener for NetworkSession: onConnect stores the result, then sets connectDone and notifies
 * under NetworkSession.lock, which releases the thread waiting in connect; other callbacks do
 * nothing.
 */
package unnamed;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

final class SessionStatusListener implements NetworkStatusListener {
	@Override
	public void onAuthenticate(int resultCode) {
	}

	@Override
	public void onClose(NetworkManager aNetworkManager) {
	}

	@Override
	public void onConnect(final NetworkManager aNetworkManager, boolean result) {
		NetworkSession.connectResult = result;
		synchronized (NetworkSession.lock) {
			NetworkSession.connectDone = true;
			NetworkSession.lock.notify();
		}
	}
}
