package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * "取消" on the page's progress dialog: the dialog closes and the page stops waiting.
 */
public class ProgressCancelListener implements DialogInterface.OnClickListener {
    final AbstractActivity activity;

    public ProgressCancelListener(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hideProgress();
    }
}
