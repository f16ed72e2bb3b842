package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWCheDanActivity;

/**
 * Cancel actions. On a list row ("撤单", "撤销") it selects the row, whose index the row view put
 * in the tag, and asks to confirm; on a trade screen's message dialog it only closes the dialog.
 */
public class CancelClickListener extends RowButtonListener implements DialogInterface.OnClickListener {

	final DanBWCheDanActivity cheDanActivity;
	final TiQianGouHuiYuYueCheXiaoChaXunActivity reservationActivity;

	public CancelClickListener(DanBWCheDanActivity activity) {
		this.cheDanActivity = activity;
		this.reservationActivity = null;
	}

	public CancelClickListener(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
		this.cheDanActivity = null;
		this.reservationActivity = activity;
	}

	public CancelClickListener(TradeAbstractActivity activity) {
		this.cheDanActivity = null;
		this.reservationActivity = null;
	}

	@Override
	protected void onRow(int index) {
		if (cheDanActivity != null) {
			DanBWCheDanActivity.setSelectedPosition(cheDanActivity, index);
			new CheDanDialogHelper(cheDanActivity).show();
		} else if (reservationActivity != null) {
			TiQianGouHuiYuYueCheXiaoChaXunActivity.setIndex(reservationActivity, index);
			TiQianGouHuiYuYueCheXiaoChaXunActivity.getQuery(reservationActivity).setIndex(index);
			TiQianGouHuiYuYueCheXiaoChaXunActivity.openCancelDialog(reservationActivity);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
