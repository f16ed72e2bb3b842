package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.widget.InfoSerialsListView;

/**
 * "取消" on the news list's loading dialog: the dialog closes and the list stops waiting.
 */
public class LoadingCancelListener implements DialogInterface.OnClickListener {
	final InfoSerialsListView view;

	public LoadingCancelListener(InfoSerialsListView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.cancelLoading();
	}
}
