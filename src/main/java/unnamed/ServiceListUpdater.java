/*
 * Puts the given adapter on the column list page's list view when run; it touches views, so it
 * belongs on the UI thread.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceListActivity;

/**
 * Sub-columns are listed on the column list page.
 */
public class ServiceListUpdater implements Runnable {
	final InfoServiceListActivity activity;
	final ServiceNodeAdapter adapter;

	public ServiceListUpdater(InfoServiceListActivity activity, ServiceNodeAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// The list view comes from the activity's static getter, and any earlier adapter is
		// replaced.
		InfoServiceListActivity.getListView(activity).setAdapter(adapter);
	}
}
