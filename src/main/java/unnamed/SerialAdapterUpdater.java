package unnamed;

import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;

/**
 * A page of a column's titles is listed on the info page.
 */
public class SerialAdapterUpdater implements Runnable {
	final InfoServiceMainActivity activity;
	final InfoTitleAdapter adapter;

	public SerialAdapterUpdater(InfoServiceMainActivity activity, InfoTitleAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(adapter);
	}
}
