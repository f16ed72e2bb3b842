/*
 * A centered, sized dialog that charts one day's historical trend for a stock. Day navigation
 * never fetches data here. requestDate sends message 9996 to the handler given by setHandler, with
 * the step (-1, 0 or +1) in arg1. updateTrend takes a received packet, stores its date, posts a
 * HistoryTrendRunnable and redraws the chart. setStockData must run before updateTrend, because
 * updateTrend reads currentData.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;

public class HistoryTrendDialog extends Dialog
{
	/**
	 * Stays -1 until updateTrend stores the date of the first packet.
	 */
	long date = -1;

	private ColligateFenshiView trendView;
	TextView dateText;
	private StockQuote currentData;
	private Handler handler;
	
	private View.OnClickListener clickListener = new HistoryTrendClickListener( this );

	public HistoryTrendDialog( Context context )
	{
		super( context, R.style.menuDialog ) ;

		View view = getLayoutInflater().inflate( R.layout.quote_histroy_trend_view, null ) ;
		setContentView( view ) ;

		view.findViewById( R.id.histroy_trend_prev ).setOnClickListener( clickListener ) ;
		view.findViewById( R.id.histroy_trend_next ).setOnClickListener( clickListener ) ;

		dateText = (TextView) view.findViewById( R.id.date_tv ) ;
		trendView = (ColligateFenshiView) view.findViewById( R.id.fenshi_view ) ;
		trendView.setShowPriceAxis( true ) ;

		initWindow() ;

	}

	private void initWindow()
	{
		setCanceledOnTouchOutside( true ) ;
		// Height is the screen width minus 60 dp minus the 10 dp margin, and width is the screen
		// width minus the margin. For example, a 1080 px screen at 3 px per dp gives a height of
		// 1080-180-30=870 and a width of 1050.
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth() ;
		Window window = getWindow() ;
		WindowManager.LayoutParams lp = window.getAttributes() ;
		lp.x = 0 ;
		lp.y = 0 ;
		int margin = LicenseUtil.dpToPx( getContext(), 10.0F ) ;
		lp.height = width - LicenseUtil.dpToPx( getContext(), 60.0F ) - margin ;
		lp.width = width - margin ;
		lp.gravity = Gravity.CENTER ;
		window.setAttributes( lp ) ;
	}
	
	public long getDate()
	{
		return date;
	}

	public void requestDate( int sign )
	{
		// With no handler set, a step is dropped without effect.
		if( handler != null )
		{
			// Removes any 9996 message that hasn't run yet, so rapid taps collapse into the latest
			// step.
			handler.removeMessages( 9996 ) ;
			Message msg = new Message() ;
			msg.what = 9996 ;
			msg.arg1 = sign ;
			
			handler.sendMessage( msg ) ;
		}
	}

	public void setStockData( StockQuote data )
	{
		// When the chart view is missing, nothing is stored and currentData stays null.
		if ( trendView != null )
		{
			// A fresh quote holding only code, price and previous close, so the setPrevClose in
			// updateTrend changes this copy and never the caller's object.
			currentData = new StockQuote() ;
			currentData.setCodeInfo( data.getCodeInfo() ) ;
			currentData.setPrice( data.getPriceValue() ) ;
			currentData.setPrevClose( data.getPrevClose() ) ;
			trendView.setQuoteInfo( currentData ) ;
		}
	}

	public void setHandler( Handler handler )
	{
		this.handler = handler ;
	}

	public void updateTrend( QuoteHisTrendPacket packet )
	{
		date = packet.getDate() ;
		if ( handler != null )
			handler.post( new HistoryTrendRunnable( this ) ) ;
		// The packet's previous close replaces the one taken from setStockData before the chart
		// gets the data.
		currentData.setPrevClose( packet.getPreClosedPrice() ); 
		trendView.setHisTrendData( packet, currentData.getCodeInfo() ) ;
		// postInvalidate queues the redraw and may be called off the UI thread.
		trendView.postInvalidate() ;
	}
	
	@Override
	public void show()
	{
		// Step 0 requests the trend for the current date before the dialog appears.
		requestDate( 0 );
		super.show() ;
	}
}
