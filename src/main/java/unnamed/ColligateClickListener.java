/*
 * Routes taps in the colligate quote screen: a tap on the view with id quote_colligate_fenshi_view
 * opens the trend page for the activity's current stock, and every other id is ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

public class ColligateClickListener implements View.OnClickListener
{
	final ColligateActivity activity;

	public ColligateClickListener(final ColligateActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quote_colligate_fenshi_view:
			ActivityNavigator.openTrendPage(activity,activity.currentStock, true);
			break;
		default:
			break;
		}
	}
}
