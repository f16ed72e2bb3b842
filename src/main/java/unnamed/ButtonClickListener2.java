/*
 * Handles the reset and OK buttons of a DanBWDActivity form through its static accessors: reset
 * clears the input, while OK validates and parses the amount, then either submits or asks for
 * confirmation.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

public class ButtonClickListener2 implements View.OnClickListener
{

	public ButtonClickListener2(DanBWDActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.reset_button:
			DanBWDActivity.resetInput(activity);
			break;
		case R.id.ok_button:
			// When no check is needed, OK submits with no validation or parsing.
			if (DanBWDActivity.needsCheck(activity))
			{
				if (DanBWDActivity.checkInput(activity))
				{
					// The amount is zeroed first so a failed parse never keeps an older amount.
					// "abc" shows the toast and returns before the status is cleared, while "0" or
					// "-5" parse but fail the > 0 test.
					DanBWDActivity.setAmount(activity, 0);
					try
					{
						DanBWDActivity.setAmount(activity, Integer.parseInt(DanBWDActivity.getAmountEdit(activity).getText().toString()));
					}
					catch (Exception e)
					{
						activity.showToastText("输入的数量不正确！");
						return;
					}
					if (DanBWDActivity.getAmount(activity) > 0)
					{
						if (!DanBWDActivity.needsCheck(activity) || !activity.isContractNeeded())
						{
							DanBWDActivity.submitEntrust(activity);
						}
						else
						{
							DanBWDActivity.showConfirmDialog(activity);
						}
					}
					else
					{
						activity.showToastRes(R.string.amountiszero);
					}
					DanBWDActivity.setStatusText(activity, "");
				}
			}
			else
			{
				DanBWDActivity.submitEntrust(activity);
			}
			break;
		}
	}

	final DanBWDActivity activity;
}
