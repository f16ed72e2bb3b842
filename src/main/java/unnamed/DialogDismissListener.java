/*
 * A dialog button handler that resets LicenseUtil's shared dialog and context fields, so a later
 * ShowDialogTask builds a fresh dialog. It passes the click to no other listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * @note 弹窗点击后响应事件
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final DialogHost owner;

    DialogDismissListener(DialogHost host) {
        this.owner = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseUtil.dialog = null;
        if (LicenseUtil.dialog != null && LicenseUtil.dialog.isShowing()) {
            LicenseUtil.dialog.dismiss();
        }
        LicenseUtil.dialog = null;
        LicenseUtil.context = null;
    }
}
