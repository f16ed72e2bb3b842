package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

/**
 * Cancel button of the exercise confirmation: nothing is sent and the OK button works again.
 */
public class ConfirmNegativeListener implements DialogInterface.OnClickListener
{
	final QuanZhengActivity activity;

	public ConfirmNegativeListener(QuanZhengActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		QuanZhengActivity.getOkButton(activity).setEnabled(true);
	}
}
