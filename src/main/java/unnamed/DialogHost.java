/*
 * Shows a non-cancelable warning dialog with one OK button, using LicenseUtil's static dialog and
 * context fields so that a new dialog is built only when none is recorded, the recorded one has
 * stopped showing, or the context differs.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.wellebex.stockwinner.hxzq.R;

final class DialogHost implements Runnable {
    final Context context;
    final String message;

    DialogHost(Context context,String message){
        this.context = context;
        this.message = message;
    }

	@Override
	public void run() {
        try {
            if (LicenseUtil.dialog == null || !LicenseUtil.dialog.isShowing() || LicenseUtil.context != context)
            {
                 AlertDialog.Builder builder = new AlertDialog.Builder(context)
                     .setTitle(R.string.dialog_title_waring_defalut).setMessage(message)
                     .setPositiveButton(android.R.string.ok, new DialogDismissListener(this));
                 builder.setCancelable(false);
				 LicenseUtil.dialog = builder.show();
                 LicenseUtil.context = context;
             }
        } catch (WindowManager.BadTokenException e) {
            // show() throws this when the context's window can no longer host a dialog, so the
            // static fields keep their previous values and the failure is only logged.
            e.printStackTrace();
        }
	}
}
