// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

public interface NetworkMeasureListener {
	/** speed: milliseconds one exchange with the address took; failed when it did not answer. */
	void onSpeed(NetworkAddr addr, long speed, boolean failed);
}
