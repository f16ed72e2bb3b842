package unnamed;

import android.widget.ListAdapter;

import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;

/**
 * A page of a column's titles, or a column's sub-columns, is listed on the info page.
 */
public class SerialAdapterUpdater implements Runnable {
	final InfoServiceMainActivity activity;
	final ListAdapter adapter;

	public SerialAdapterUpdater(InfoServiceMainActivity activity, ListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(adapter);
	}
}
