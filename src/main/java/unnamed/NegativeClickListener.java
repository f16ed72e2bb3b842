package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes a dialog and the screen under it: cancel of a prompt on the futures trade menu, close
 * of the notice that an account has no bank to query (the bank balance screen has nothing to show).
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public NegativeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
