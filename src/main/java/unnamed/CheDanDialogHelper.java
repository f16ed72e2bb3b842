package unnamed;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWCheDanActivity;

/**
 * Asks to confirm the cancel of the selected collateral entrust. The dialog is kept on the
 * activity, so CheDanConfirmClickListener can close it before sending.
 */
public class CheDanDialogHelper {

	final DanBWCheDanActivity activity;

	public CheDanDialogHelper(DanBWCheDanActivity activity) {
		this.activity = activity;
	}

	public void show() {
		TradeQuery query = DanBWCheDanActivity.getActiveQuery(activity);
		query.setIndex(DanBWCheDanActivity.getSelectedPosition(activity));
		String message = "委托编号：" + query.getInfoByParam("entrust_no")
				+ "\n股东账号：" + query.getInfoByParam("stock_account")
				+ "\n\n确定要撤销该委托吗?";
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("撤单确认")
				.setIcon(android.R.drawable.ic_dialog_alert).setMessage(message)
				.setPositiveButton("确定", new CheDanConfirmClickListener(this))
				.setNegativeButton("取消", null).create();
		DanBWCheDanActivity.setConfirmDialog(activity, dialog);
		dialog.show();
	}
}
