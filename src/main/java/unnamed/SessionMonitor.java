package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Trade session timeout. Pages restart it on every touch and resume while logged in; when
 * trade_timeinterval passes without one, the trade accounts are logged out and the login page opens
 * over the latest page with the timeout notice.
 */
public class SessionMonitor implements Runnable {
    private static SessionMonitor instance = new SessionMonitor();

    public AbstractActivity activity;
    public Context context;
    public boolean timedOut = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static SessionMonitor getInstance() {
        return instance;
    }

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, WinnerApplication.getInstance().getConfigService().getTimeout("trade_timeinterval"));
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        timedOut = true;
        WinnerApplication.getInstance().getDataHandler().clearAccounts();
        if (activity != null && !activity.isFinishing()) {
            // the login page tells of the timeout (its "ifshowdialog" notice) and takes the next login
            Intent intent = new Intent();
            intent.putExtra("ifshowdialog", true);
            ActivityLauncher.openPageWithIntent(activity, "1-21-1", intent);
        }
    }
}
