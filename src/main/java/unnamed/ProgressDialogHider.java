package unnamed;

import android.app.Activity;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

/**
 * The web page is done loading: the page hosting it closes its progress dialog.
 */
public class ProgressDialogHider implements Runnable {

    final WinnerFramePlugin plugin;

    public ProgressDialogHider(WinnerFramePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        Activity activity = plugin.hybrid.getActivity();
        if (activity instanceof AbstractActivity) {
            ((AbstractActivity) activity).hideProgress();
        }
    }
}
