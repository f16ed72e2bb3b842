package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

/**
 * A tap on the exercisable amount takes it as the amount to exercise.
 */
public class EnableAmountClickListener implements View.OnClickListener
{
	final QuanZhengActivity activity;

	public EnableAmountClickListener(QuanZhengActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		QuanZhengActivity.getAmountEdit(activity).setText(QuanZhengActivity.getEnableAmountView(activity).getText());
	}
}
