package unnamed;

/**
 * A title query of the info page failed: the waiting ends and the list is emptied.
 */
public class InfoServiceMainRefresh implements Runnable {
	final InfoServiceMainMessageHandler handler;

	public InfoServiceMainRefresh(InfoServiceMainMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.hideProgress();
		handler.activity.listView.setAdapter(null);
	}
}
