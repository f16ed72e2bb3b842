package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel button of the "log in to trade first" prompts on the my-stock screens: it only closes
 * the prompt and leaves the screen as it was.
 */
public class CancelDialogListener3 implements DialogInterface.OnClickListener {
    final Activity activity;

    public CancelDialogListener3(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
