/*
 * A Runnable that shows a warning dialog with the given message and a single OK button, and
 * records the dialog and its context in LicenseUtil's shared fields. A new dialog is built only
 * when none is recorded, the recorded one is not showing, or it belongs to another context. This
 * keeps repeated posts for the same screen from stacking dialogs.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.wellebex.stockwinner.hxzq.R;

final class ShowDialogTask implements Runnable {
    final Context context;
    final String message;
    final DialogInterface.OnClickListener listener;

    ShowDialogTask(Context context, String message, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (LicenseUtil.dialog == null || !LicenseUtil.dialog.isShowing()
                    || LicenseUtil.context != context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setTitle(
                        R.string.dialog_title_waring_defalut).setMessage(this.message).setPositiveButton(
                        android.R.string.ok, new DialogConfirmListener(this));
                // Because the dialog is not cancelable, only the OK button and
                // DialogConfirmListener close it and reset the shared fields.
                builder.setCancelable(false);
                LicenseUtil.dialog = builder.show();
                LicenseUtil.context = this.context;
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
