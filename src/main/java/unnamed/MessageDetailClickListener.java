/*
 * Handles the message detail window's buttons: close dismisses it, while add and reduce change its
 * font size by +2 and -2 per tap. Any other view id is ignored, and any limit on the size lies
 * inside changeFontSizeOf.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.message.MessageDetailWindow;

public class MessageDetailClickListener implements View.OnClickListener
{
	final MessageDetailWindow window;

	public MessageDetailClickListener( MessageDetailWindow window )
	{
		this.window = window;
	}

	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
		case R.id.info_content_close:
			window.dismiss() ;
			break ;
		case R.id.info_content_add:
			MessageDetailWindow.changeFontSizeOf( window, 2 ) ;
			break ;
		case R.id.info_content_reduce:
			MessageDetailWindow.changeFontSizeOf( window, -2 ) ;
			break ;
		}
	}
}
