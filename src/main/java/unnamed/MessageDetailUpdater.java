/*
 * Shows the detail popup for the current message in the message center. On first use it creates
 * the window, sets its listener, a 300 by 440 dp size and a transparent background, shows it
 * centered over the decor view and updates the navigation buttons. Later runs only show it again
 * if it is hidden. Each run then fills the page number, the title, the body text passed to the
 * constructor and a reformatted creation time from the activity's list query.
 */
package unnamed;

import android.view.Gravity;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.message.MessageDetailWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailUpdater implements Runnable
{
	final MessageCenterActivity activity;
	final String time;

	public MessageDetailUpdater( MessageCenterActivity activity, String time )
	{
		this.activity = activity;
		this.time = time;
	}

	@Override
	public void run()
	{
		if ( MessageCenterActivity.getDetailWindow( activity ) == null )
		{
			// The new window is stored in the activity first, because every following step reads
			// it back through getDetailWindow.
			MessageCenterActivity.setDetailWindow( activity, new MessageDetailWindow( activity ) ) ;
			MessageCenterActivity.getDetailWindow( activity ).setListener( MessageCenterActivity.getDetailListener( activity ) ) ;

			MessageCenterActivity.getDetailWindow( activity ).setHeight( LicenseUtil.dpToPx( activity.getApplicationContext(), 440.0F ) );
			MessageCenterActivity.getDetailWindow( activity ).setWidth( LicenseUtil.dpToPx( activity.getApplicationContext(), 300.0F ) );
			MessageCenterActivity.getDetailWindow( activity ).setBackgroundDrawable( activity.getResources().getDrawable( R.drawable.transparent ) ) ;
			MessageCenterActivity.getDetailWindow( activity ).showAtLocation( activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0 ) ;
			MessageCenterActivity.getDetailWindow( activity ).setOutsideTouchable( true ) ;
			MessageCenterActivity.getDetailWindow( activity ).setTouchable( true ) ;

			MessageCenterActivity.updateNavButtonsOf( activity );
		}
		else if ( !MessageCenterActivity.getDetailWindow( activity ).isShowing() )
		{
			MessageCenterActivity.getDetailWindow( activity ).showAtLocation( activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0 ) ;
		}
		int index = MessageCenterActivity.getPageIndex( activity );// pageIndex
		int total = activity.messageListQuery.getRowCount(); // pageTotal
		// The page index and the query's row count form the label; for example, index 3 and 10
		// rows give "3/10".
		MessageCenterActivity.getDetailWindow( activity ).setNum( index + "/" + total ) ;

		String title = activity.messageListQuery.getTitle() ;
		MessageCenterActivity.getDetailWindow( activity ).setTitle( title ); // set title

		// The string handed to the constructor becomes the message body shown in the window.
		String content = time ;// content
		MessageCenterActivity.getDetailWindow( activity ).setContent( content ) ;

		// The creation time is parsed in compact 14-digit form and rewritten with dashes and
		// colons.
		SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMddHHmmss" ) ;
		String timeString = activity.messageListQuery.getCreateTime() ;// create time
		Date date = null ;
		try
		{
			date = dateFormat.parse( timeString ) ;
		}
		catch ( ParseException e )
		{
			e.printStackTrace() ;
		}

		// If parsing failed, date stays null and the date text already in the window is left as it
		// was.
		if ( date != null )
		{
			dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ) ;

			String formatedTime = dateFormat.format( date ) ;
			MessageCenterActivity.getDetailWindow( activity ).setDate( formatedTime ) ;
		}
	}
}
