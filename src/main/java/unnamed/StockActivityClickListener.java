/*
 * Maps clicks in the stock screen's title bar to activity actions. Left opens the previous stock,
 * home closes the activity, right opens the next stock, and search shows the soft keyboard. Any
 * other view id is ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

public class StockActivityClickListener implements View.OnClickListener
{
	final AbstractStockActivity activity;

	public StockActivityClickListener( AbstractStockActivity abstractStockActivity )
	{
		activity = abstractStockActivity;
	}

	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
		case R.id.left_button:
			AbstractStockActivity.openPreviousStockOf( activity ) ;
			break ;
		case R.id.home_button:
			activity.closeActivity() ;
			break ;
		case R.id.right_button:
			activity.openNextStock() ;
			break ;
		case R.id.search_button:
			activity.showSoftKeyboard() ;
			break ;
		}
	}
}
