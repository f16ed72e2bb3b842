package unnamed;

import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;

/**
 * Runs on the UI thread after the index names arrived, so the list shows them.
 */
class NotifyDataTask implements Runnable {
	final NetworkHandler handler;

	NotifyDataTask(NetworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		IndexWidgetSetting.getAdapter(handler.setting).notifyDataSetChanged();
	}
}
