/*
 * Turns taps on the history-trend arrow buttons into day steps for the dialog: prev asks for step
 * -1 and next for step +1. Clicks from any other view id are ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;

class HistoryTrendClickListener implements View.OnClickListener
{
	final HistoryTrendDialog dialog;

	HistoryTrendClickListener( HistoryTrendDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
		case R.id.histroy_trend_prev:
			dialog.requestDate( -1 ) ;
			break ;
		case R.id.histroy_trend_next:
			dialog.requestDate( 1 ) ;
			break ;
		}
	}
}
