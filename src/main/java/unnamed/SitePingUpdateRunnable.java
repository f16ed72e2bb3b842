/*
 * Writes measured ping values into the rows of the site list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;

public class SitePingUpdateRunnable implements Runnable {

	final SiteSelectActivity activity;

	public SitePingUpdateRunnable(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int count = 0; count < SiteSelectActivity.getSiteContainer(activity).getChildCount(); count++) {
			View siteView = SiteSelectActivity.getSiteContainer(activity).getChildAt(count);
			// Each row's tag is the key into the ping results; a row without a result keeps
			// whatever its ping label showed before.
			String pingValue = (String) SiteSelectActivity.getPingResults(activity).get(siteView.getTag());
			if (pingValue != null) {
				((TextView) siteView.findViewById(R.id.site_ping)).setText(pingValue);
			}
		}
	}
}
