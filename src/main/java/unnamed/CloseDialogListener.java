package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog ("取消", "关闭", "继续使用", "确定" on a notice). The
 * owner that callers hand in (the screen or helper showing the dialog) is not needed for that.
 */
public class CloseDialogListener implements DialogInterface.OnClickListener {

	public CloseDialogListener(Object owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
