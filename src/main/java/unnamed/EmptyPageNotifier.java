package unnamed;

import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;

/**
 * A column has no content: the info page's list is emptied.
 */
public class EmptyPageNotifier implements Runnable {
	final InfoServiceMainActivity activity;

	public EmptyPageNotifier(InfoServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(null);
	}
}
