/*
 * Takes one speed result per measured address and records it on the matching entry. On the last
 * expected result it sorts the entries, marks the measurement done and cancels the timeout.
 */
package unnamed;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

import java.util.Collections;

class SpeedMeasureListener implements NetworkMeasureListener {

	final ParamCacheManager owner;
	/*package*/ SpeedMeasureListener (ParamCacheManager owner1) {
		owner = owner1;
	}


	@Override
    public void onSpeed(NetworkAddr addr, long speed, boolean failed) {
		int index;

		// Results for addresses with no matching entry are ignored and do not count down
		// pendingCount.
		if ((index = owner.indexOfAddr(addr)) != -1) {

			if (failed) {
				// A failed measurement is given Integer.MAX_VALUE so that site sorts last.
				owner.siteEntries.get(index).setSpeed(Integer.MAX_VALUE);
			} else {
				owner.siteEntries.get(index).setSpeed(speed);
			}
			owner.pendingCount--;
			if (owner.pendingCount == 0) {
				Collections.sort(owner.siteEntries);
				owner.speedDone = true;
				owner.handler.removeCallbacks(owner.timeoutTask);
			}
		}
	}

}
