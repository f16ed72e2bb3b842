package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

/**
 * Close buttons. On the bank transfer screen without any bank ("关闭") the screen is left, since
 * nothing can be transferred; on the home notice window the window is taken off the screen.
 */
public class CloseClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

	final BankSecuritiesActivity activity;
	final HomeNoticeManager manager;
	final WindowManager windowManager;

	public CloseClickListener(BankSecuritiesActivity activity) {
		this.activity = activity;
		this.manager = null;
		this.windowManager = null;
	}

	public CloseClickListener(HomeNoticeManager manager, WindowManager windowManager) {
		this.activity = null;
		this.manager = manager;
		this.windowManager = windowManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (manager != null && manager.noticeView != null) {
			windowManager.removeView(manager.noticeView);
			manager.noticeView = null;
		}
	}
}
