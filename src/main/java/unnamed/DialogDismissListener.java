package unnamed;

import android.content.DialogInterface;

/**
 * @note 弹窗点击后响应事件
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final DialogHost owner;

    /**
     * Holds the host only; onClick never reads it and works entirely on the static dialog fields
     * in StringUtils.
     */
    DialogDismissListener(DialogHost host) {
        this.owner = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringUtils.shownDialog = null;
        if (StringUtils.shownDialog != null && StringUtils.shownDialog.isShowing()) {
            StringUtils.shownDialog.dismiss();
        }
        // Both static fields are cleared, so the next ShowDialogTask sees no dialog on screen and
        // may show a new one.
        StringUtils.shownDialog = null;
        StringUtils.shownDialogContext = null;
    }
}
