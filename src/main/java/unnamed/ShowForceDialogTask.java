package unnamed;

import android.app.AlertDialog;

/**
 * Shows the upgrade dialog that SplashHandler prepared, unless the splash is already closing.
 */
public class ShowForceDialogTask implements Runnable {
	final SplashHandler handler;
	final AlertDialog.Builder builder;

	public ShowForceDialogTask(SplashHandler handler, AlertDialog.Builder builder) {
		this.handler = handler;
		this.builder = builder;
	}

	@Override
	public void run() {
		if (!handler.activity.isFinishing()) {
			builder.show();
		}
	}
}
