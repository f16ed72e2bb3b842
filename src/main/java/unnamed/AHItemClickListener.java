/*
 * Opens the detail page for the H stock of a tapped comparison row, after handing the view's whole
 * hPrices list to the application.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.hk.AHView;

public class AHItemClickListener implements AdapterView.OnItemClickListener
{
	final AHView view;

	public AHItemClickListener(AHView view)
	{
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
	{
		// The view parameter shadows the field, so this.view is the AHView; its adapter item is
		// looked up by row id.
		AhComparisonItem compareItem = (AhComparisonItem) this.view.adapter.getItem((int) id);
		StockQuote hItem = compareItem.getHStock();
		WinnerApplication.getInstance().setDataItems(this.view.hPrices);
		ActivityNavigator.openColligate((Activity) (this.view.getContext()), hItem);
	}
}
