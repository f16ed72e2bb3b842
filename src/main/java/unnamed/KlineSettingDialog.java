/*
 * Dialog for K-line chart settings. It holds three moving-average spinners, an indicator picker
 * with six parameter spinners, a close button and four xr buttons, each driven by a listener class
 * that receives this dialog. sendSettings passes a change to the handler from setHandler as
 * message 9995, with the key in arg1 and the value in arg2. dismiss sends 9994 before closing.
 * show reloads the stored MA values and rebuilds the indicator list before every display.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

import java.util.ArrayList;
import java.util.List;

public class KlineSettingDialog extends Dialog
{
	private TextView titleView;
	private NumberSpinner maSpinner1;
	private NumberSpinner maSpinner2;
	private NumberSpinner maSpinner3;
	/**
	 * Filled only by loadSettings, so it stays null until the first show.
	 */
	List<IndicatorItem> items;
	Spinner indexSpinner;
	/**
	 * Six parameter spinners in a fixed-size array, all sharing spinnerListener.
	 */
	NumberSpinner[] indexSpinners;
	LinearLayout paramLayout1;
	LinearLayout paramLayout2;

	private Handler handler;

	private View.OnClickListener clickListener = new KlineSetClickListener( this );
	private SpinnerChangeListener spinnerListener = new KlineSetSpinnerListener( this );
	private AdapterView.OnItemSelectedListener itemSelectedListener = new KlineSettingItemSelectedListener( this );
	/**
	 * Package-visible and not attached to any view in the constructor.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new KlineSettingDateSetListener( this );

	public KlineSettingDialog( Context context )
	{
		super( context, R.style.centerDialog ) ;
		// A window feature must be requested before setContentView, so this line has to stay above
		// the inflate-and-set step.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE ) ;

		View view = this.getLayoutInflater().inflate( R.layout.quote_kline_set_view, null ) ;
		this.setContentView( view ) ;

		titleView = (TextView) view.findViewById( R.id.kline_set_title ) ;
		view.findViewById( R.id.kline_set_close ).setOnClickListener( clickListener ) ;
		view.findViewById( R.id.kline_set_xr_forward ).setOnClickListener( clickListener ) ;
		view.findViewById( R.id.kline_set_xr_back ).setOnClickListener( clickListener ) ;
		view.findViewById( R.id.kline_set_xr_mark ).setOnClickListener( clickListener ) ;
		view.findViewById( R.id.kline_set_xr_cancel ).setOnClickListener( clickListener ) ;

		// The MA spinners are found through the dialog rather than the inflated view. After
		// setContentView both search the same tree.
		maSpinner1 = (NumberSpinner) this.findViewById( R.id.kline_set_ma_first ) ;
		maSpinner1.setLabel( R.string.kline_set_ma_1 ) ;
		maSpinner1.setValueChangeListener( spinnerListener ) ;

		maSpinner2 = (NumberSpinner) this.findViewById( R.id.kline_set_ma_second ) ;
		maSpinner2.setLabel( R.string.kline_set_ma_2 ) ;
		maSpinner2.setValueChangeListener( spinnerListener ) ;

		maSpinner3 = (NumberSpinner) this.findViewById( R.id.kline_set_ma_third ) ;
		maSpinner3.setLabel( R.string.kline_set_ma_3 ) ;
		maSpinner3.setValueChangeListener( spinnerListener ) ;

		indexSpinner = (Spinner) view.findViewById( R.id.kline_set_ix_spinner ) ;
		indexSpinner.setOnItemSelectedListener( itemSelectedListener ) ;

		indexSpinners = new NumberSpinner[ 6 ] ;
		indexSpinners[ 0 ] = (NumberSpinner) view.findViewById( R.id.kline_set_ix_1 ) ;
		indexSpinners[ 1 ] = (NumberSpinner) view.findViewById( R.id.kline_set_ix_2 ) ;
		indexSpinners[ 2 ] = (NumberSpinner) view.findViewById( R.id.kline_set_ix_3 ) ;
		indexSpinners[ 3 ] = (NumberSpinner) view.findViewById( R.id.kline_set_ix_4 ) ;
		indexSpinners[ 4 ] = (NumberSpinner) view.findViewById( R.id.kline_set_ix_5 ) ;
		indexSpinners[ 5 ] = (NumberSpinner) view.findViewById( R.id.kline_set_ix_6 ) ;

		indexSpinners[ 0 ].setValueChangeListener( spinnerListener ) ;
		indexSpinners[ 1 ].setValueChangeListener( spinnerListener ) ;
		indexSpinners[ 2 ].setValueChangeListener( spinnerListener ) ;
		indexSpinners[ 3 ].setValueChangeListener( spinnerListener ) ;
		indexSpinners[ 4 ].setValueChangeListener( spinnerListener ) ;
		indexSpinners[ 5 ].setValueChangeListener( spinnerListener ) ;
		
		paramLayout1 = (LinearLayout) view.findViewById( R.id.kline_set_ix_param_1 ) ;
		paramLayout2 = (LinearLayout) view.findViewById( R.id.kline_set_ix_param_2 ) ;

		// Sizes the window after the content view is set, so getWindow refers to the configured
		// dialog window.
		initWindow() ;

		// Goes to the setTitle override below, which writes into titleView, so titleView must
		// already be found at this point.
		this.setTitle( R.string.kline_set_title ) ;
	}

	final void sendSettings( int key, int value )
	{
		// With no handler set, a setting change is silently dropped.
		if ( handler != null )
		{
			Message msg = new Message() ;
			msg.what = 9995 ;
			msg.arg1 = key ;
			msg.arg2 = value ;
			handler.sendMessage( msg ) ;
		}
	}

	private void loadSettings()
	{
		RuntimeConfig config = WinnerApplication.getInstance().getPreferences();

		// Stored values come back as int and are cast to float for the spinners.
		int mina = config.getInt( "kline_set_ma1" ) ;
		maSpinner1.setValue( (float) mina ) ;

		int maxa = config.getInt( "kline_set_ma2" ) ;
		maSpinner2.setValue( (float) maxa ) ;

		int dya = config.getInt( "kline_set_ma3" ) ;
		maSpinner3.setValue( (float) dya ) ;

		// The list is rebuilt on each show. Its order (MACD, RSI, WR, KDJ, PSY) fixes the
		// positions the item-selected listener sees, and each item uses the same string for both
		// arguments.
		items = new ArrayList<IndicatorItem>( 5 ) ;
		items.add( IndicatorItem.create( "MACD", "MACD" ) ) ;
		items.add( IndicatorItem.create( "RSI", "RSI" ) ) ;
		items.add( IndicatorItem.create( "WR", "WR" ) ) ;
		items.add( IndicatorItem.create( "KDJ", "KDJ" ) ) ;
		items.add( IndicatorItem.create( "PSY", "PSY" ) ) ;

		List<String> values = new ArrayList<String>( items.size() ) ;
		for ( IndicatorItem item : items )
		{
			values.add( item.getName() ) ;
		}

		// The spinner shows only the item names, in the same order as items.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( getContext(), R.layout.spinner_item_mktbuy, values ) ;
		adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item ) ;
		indexSpinner.setAdapter( adapter ) ;
	}

	protected void initWindow()
	{
		setCanceledOnTouchOutside( true ) ;
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth() ;
		Window window = getWindow() ;
		WindowManager.LayoutParams lp = window.getAttributes() ;
		lp.x = 0 ;
		lp.y = 0 ;
		// Width is the screen width minus 10 dp, the window height is left unchanged, and the
		// dialog is centered.
		lp.width = width - LicenseUtil.dpToPx( getContext(), 10.0F ) ;
		lp.gravity = Gravity.CENTER ;
		window.setAttributes( lp ) ;
	}

	public void setHandler( Handler handler )
	{
		this.handler = handler;
	}

	@Override
	public void dismiss()
	{
		if ( handler != null )
		{
			// Message.obtain sets the handler as target, and the 9994 message is sent before the
			// window closes.
			handler.sendMessage( Message.obtain( handler, 9994 ) ) ;
		}
		super.dismiss() ;
	}

	@Override
	public void setTitle( int titleID )
	{
		// Neither override calls super, so only the custom title view changes.
		titleView.setText( titleID ) ;
	}

	@Override
	public void setTitle( CharSequence title )
	{
		titleView.setText( title ) ;
	}

	@Override
	public void show()
	{
		// Loading before super.show means the spinners hold the stored values when the dialog
		// appears. Any edits not saved through a listener are reset on the next show.
		loadSettings() ;
		super.show() ;
	}
}
