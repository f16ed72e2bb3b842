/*
 * Rebuilds the service toggle-button grid inside the horizontal scroll view from its button list.
 * It clears the view and adds a top TableRow, plus a bottom row when there are more than four
 * buttons. It inflates one toggle per item, places it in a row by index, and selects the first. A
 * null or empty list leaves the view untouched.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceHorizontalScrollView;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class InfoServiceButtonsUpdater implements Runnable
{
	final InfoServiceHorizontalScrollView scrollView;

	public InfoServiceButtonsUpdater( InfoServiceHorizontalScrollView scrollView )
	{
		this.scrollView = scrollView;
	}

	@Override
	public void run()
	{
		if ( InfoServiceHorizontalScrollView.getButtonList( scrollView ) != null && InfoServiceHorizontalScrollView.getButtonList( scrollView ).size() > 0 )
		{
			scrollView.removeAllViews() ;
			int buttonCount = InfoServiceHorizontalScrollView.getButtonList( scrollView ).size() ;
			TableRow topLayout = new TableRow( InfoServiceHorizontalScrollView.getContext( scrollView ) ) ;
			scrollView.addView( topLayout ) ;
			
			TableRow bottomLayout = null ;
			// The bottom row exists only past four buttons; otherwise bottomLayout stays null and
			// the split below never reaches it.
			if( buttonCount > 4 )
			{
				bottomLayout = new TableRow( InfoServiceHorizontalScrollView.getContext( scrollView ) ) ;
				scrollView.addView( bottomLayout ) ;
			}
			
			TableRow.LayoutParams trLayoutParams = null;
			// Past eight buttons each cell is 9/40 of the screen width, otherwise a quarter. For a
			// 1080 px screen that is 1080*9=9720, /10=972, /4=243 px, against 270 px.
			if(buttonCount > 8)
			{
				trLayoutParams = new TableRow.LayoutParams( SplashActivity.screenWidth * 9 / 10/ 4, TableRow.LayoutParams.WRAP_CONTENT ) ;
			}
			else
			{
				trLayoutParams = new TableRow.LayoutParams( SplashActivity.screenWidth/ 4, TableRow.LayoutParams.WRAP_CONTENT ) ;
			}

			
			for ( int i = 0; i < buttonCount; i++ )
			{
				// The inflater is fetched again for every button. Inflating with a null parent
				// means the layout params set next are the ones that apply.
				LayoutInflater inflater = (LayoutInflater) InfoServiceHorizontalScrollView.getContext( scrollView ).getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
				LinearLayout ll = (LinearLayout) inflater.inflate( R.layout.item_info_service_button, null ) ;
				ll.setLayoutParams( trLayoutParams ) ;
				ToggleButton toggle = (ToggleButton) ll.findViewById( R.id.item_info_service_button ) ;

				InfoServiceItem item = InfoServiceHorizontalScrollView.getButtonList( scrollView ).get( i );
				// The id is the list index and the tag is the item key, so a click can be traced
				// back to its item.
				toggle.setId( i );
				toggle.setTag( item.getKey() ) ;
				toggle.setText( item.getName() );
				toggle.setTextOn( item.getName() ) ;
				toggle.setTextOff( item.getName() ) ;
				// Every toggle starts unchecked; the first is selected after the loop body places
				// it.
				toggle.setChecked( false ) ;
				toggle.setOnClickListener( InfoServiceHorizontalScrollView.getClickListener( scrollView ) ) ;
				ColorStateList csl = null ;
				try
				{
					// The color selector is parsed separately for each button. Any resource or
					// parse error is only logged, and the toggle keeps its default text color.
					csl = ColorStateList.createFromXml( scrollView.getContext().getResources(), scrollView.getContext().getResources().getXml( R.drawable.menu_color_selector ) ) ;
					toggle.setTextColor( csl ) ;

				}
				catch ( Resources.NotFoundException e )
				{
					e.printStackTrace() ;
				}
				catch ( XmlPullParserException e )
				{
					e.printStackTrace() ;
				}
				catch ( IOException e )
				{
					e.printStackTrace() ;
				}
				
				// The top row takes the first ceil(n/2) buttons, but never fewer than four. With 5
				// buttons, (5+1)/2=3, so i<4 puts buttons 0 to 3 on top and button 4 below. With 9
				// buttons, buttons 0 to 4 go on top and 5 to 8 below. With 4 or fewer, every
				// button goes on top.
				if( i < ( buttonCount + 1 ) / 2 || i < 4 )
				{
					topLayout.addView( ll );
				}
				else
				{
					bottomLayout.addView( ll );
				}
				
				// Only index 0 is passed to selectButtonOf, after it has been added to a row.
				if ( i == 0 )
				{
					InfoServiceHorizontalScrollView.selectButtonOf( scrollView , toggle ) ;
				}
			}
		}
	}
}
