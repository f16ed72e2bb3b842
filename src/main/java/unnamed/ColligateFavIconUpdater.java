/*
 * When run, checks whether the head view's quote code is in the saved preferences list, stores
 * that flag on the view, and then uses the flag to pick the delete or add background for the
 * view's button.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;

public class ColligateFavIconUpdater implements Runnable
{
	final ColligateHeadView view;
	
	public ColligateFavIconUpdater( final ColligateHeadView view )
	{
		this.view=view;
	}
	
	@Override
	public void run() 
	{
		ColligateHeadView.setInMyStock(view, WinnerApplication
				.getInstance().getPreferences().containsStock(ColligateHeadView.getQuote(view).getCode()));

		if (ColligateHeadView.isInMyStock(view)) {
			ColligateHeadView.getAddOrDelButton(view).setBackgroundResource(R.drawable.delmystock);
		} else {
			ColligateHeadView.getAddOrDelButton(view).setBackgroundResource(R.drawable.btn_add);
		}
	}
	
}
