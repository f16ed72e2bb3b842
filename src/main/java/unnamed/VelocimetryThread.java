package unnamed;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;

import java.util.ArrayList;

/**
 * The site page's speed test: measures every listed site; each answer comes to the page's
 * measure listener.
 */
public class VelocimetryThread extends Thread {
	final SiteSelectActivity activity;

	public VelocimetryThread(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<NetworkAddr> addrs = new ArrayList<NetworkAddr>(SiteSelectActivity.getSiteAddrs(activity));
		if (!addrs.isEmpty()) {
			NetworkUtils.calNetworkSpeed(addrs, SiteSelectActivity.getMeasureListener(activity));
		}
	}
}
