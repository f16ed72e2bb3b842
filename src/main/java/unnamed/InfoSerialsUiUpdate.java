package unnamed;

import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;

/**
 * A page of news titles has come: the title list shows it.
 */
public class InfoSerialsUiUpdate implements Runnable {
	final InfoSerialsMessageHandler handler;
	final InfoTitleAdapter adapter;

	public InfoSerialsUiUpdate(InfoSerialsMessageHandler handler, InfoTitleAdapter adapter) {
		this.handler = handler;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		InfoSerialsActivity.getListView(handler.activity).setAdapter(adapter);
	}
}
