package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

/**
 * The OK button of the exercise form: checks it and asks to confirm.
 */
public class OkButtonClickListener implements View.OnClickListener
{
	final QuanZhengActivity activity;

	public OkButtonClickListener(QuanZhengActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.confirmExercise();
	}
}
