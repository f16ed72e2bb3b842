/*
 * Moves a NumberSpinner by its step size through NumberSpinner's static helpers. The delete button
 * subtracts one step and the add button adds one; clicks from views with other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

public class NumberSpinnerClickListener implements View.OnClickListener
{
	final NumberSpinner spinner;

	public NumberSpinnerClickListener(NumberSpinner spinner)
	{
		this.spinner = spinner;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.number_spinner_delete:
			// The step is negated for delete, so a step of 5 passes -5.
			NumberSpinner.changeValue(this.spinner, -1 * NumberSpinner.getStep(this.spinner));
			return;
		case R.id.number_spinner_add:
			NumberSpinner.changeValue(this.spinner, NumberSpinner.getStep(this.spinner));
			break;
		}
	}
}
