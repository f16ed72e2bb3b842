package unnamed;

import com.wellebex.winner.application.widget.InfoSerialsListView;

/**
 * A page of news titles has come: the news list shows it.
 */
public class RefreshListTask implements Runnable {
	final InfoSerialsHandler handler;

	public RefreshListTask(InfoSerialsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.view.setAdapter(InfoSerialsListView.getResultData(handler.view));
	}
}
