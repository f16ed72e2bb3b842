/*
 * Updates the stock screen's title bar for the current stock. When the app's data store holds more
 * than one stock, it shows the previous and next buttons and writes the stock's name and code into
 * one set of title views. With one stock, or a null list, it hides those buttons and writes into a
 * second set of label views. Nothing changes while currentStock is null.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

import java.util.List;

public class StockActivityRefresher implements Runnable
{
	final AbstractStockActivity activity;

	public StockActivityRefresher( AbstractStockActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		List<StockQuote> stockList = WinnerApplication.getInstance().getDataStore().getStocks() ;
		// A null or single-entry list falls through to the branch below, as long as a current
		// stock exists.
		if( stockList != null && stockList.size() > 1 && activity.currentStock != null )
		{
			AbstractStockActivity.getLeftButton( activity ).setVisibility( View.VISIBLE ) ;
			AbstractStockActivity.getRightButton( activity ).setVisibility( View.VISIBLE ) ;
			AbstractStockActivity.getTitleChildView( activity ).setVisibility( View.VISIBLE ) ;
			AbstractStockActivity.getTitleTextView( activity ).setText( activity.currentStock.getName() ) ;
			AbstractStockActivity.getTitleChildText( activity ).setText( activity.currentStock.getCode() ) ;
		}
		else if( activity.currentStock != null )
		{
			AbstractStockActivity.getLeftButton( activity ).setVisibility( View.GONE ) ;
			AbstractStockActivity.getRightButton( activity ).setVisibility( View.GONE ) ;
			// This branch fills different views from the first branch and does not hide the ones
			// that branch made visible.
			AbstractStockActivity.getTitleChildLabel( activity ).setVisibility( View.VISIBLE ) ;
			AbstractStockActivity.getTitleTextLabel( activity ).setText( activity.currentStock.getName() ) ;
			AbstractStockActivity.getTitleChildBox( activity ).setText( activity.currentStock.getCode() ) ;
		}
	}
}
