/*
 * Handles the OK button of the warning dialog that ShowDialogTask builds. It resets LicenseUtil's
 * shared dialog and context fields, which lets the next ShowDialogTask show a new dialog. It then
 * passes the click to the listener given to that task, if there is one.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * @note 弹窗点击后确认事件执行
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {
    final ShowDialogTask owner;

    DialogConfirmListener(ShowDialogTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseUtil.dialog = null;
        if (LicenseUtil.dialog != null && LicenseUtil.dialog.isShowing()) {
            LicenseUtil.dialog.dismiss();
        }
        LicenseUtil.dialog = null;
        LicenseUtil.context = null;
        if (this.owner.listener != null) {
            this.owner.listener.onClick(dialog, which);
        }
    }
}
