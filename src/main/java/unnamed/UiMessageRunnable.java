package unnamed;

import android.widget.Toast;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Shows a page's short message (e.g. "还款金额不能为空") as a toast on the UI thread.
 */
public class UiMessageRunnable implements Runnable {
    final AbstractActivity activity;
    final String message;

    public UiMessageRunnable(AbstractActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
