package unnamed;

import android.content.DialogInterface;

/**
 * "确定" on "基金开户成功": closes the notice.
 */
class OpenAccountSuccessDismissListener implements DialogInterface.OnClickListener {
    final ShowOpenAccountSuccessTask task;

    OpenAccountSuccessDismissListener(ShowOpenAccountSuccessTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
