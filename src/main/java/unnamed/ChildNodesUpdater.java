package unnamed;

import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;

/**
 * A column's sub-columns are listed on the info page.
 */
public class ChildNodesUpdater implements Runnable {
	final InfoServiceMainActivity activity;
	final ServiceNodeAdapter adapter;

	public ChildNodesUpdater(InfoServiceMainActivity activity, ServiceNodeAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(adapter);
	}
}
