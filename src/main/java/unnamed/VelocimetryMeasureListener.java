package unnamed;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;

/**
 * One site's speed test result: kept under the site's address ("35ms", or "超时" when it did not
 * answer) and shown in its row.
 */
public class VelocimetryMeasureListener implements NetworkMeasureListener {
	final SiteSelectActivity activity;

	public VelocimetryMeasureListener(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSpeed(NetworkAddr addr, long speed, boolean failed) {
		SiteSelectActivity.getPingResults(activity).put(addr.getCompleteAddr(), failed ? "超时" : speed + "ms");
		SiteSelectActivity.getUiHandler(activity).post(activity.pingUpdater);
	}
}
