package unnamed;

import android.app.Activity;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

/**
 * The web page asks for the loading dialog: the page hosting it shows its progress dialog.
 */
public class ProgressDialogShower implements Runnable {

    final WinnerFramePlugin plugin;

    public ProgressDialogShower(WinnerFramePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        Activity activity = plugin.hybrid.getActivity();
        if (activity instanceof AbstractActivity) {
            ((AbstractActivity) activity).showProgress();
        }
    }
}
