/*
 * Routes network replies for the message center. Function 52808 goes to the activity's
 * message-list handler. For 52811 a push-message content query is decoded, and its content is
 * shown when it has at least one row. showErrorInfo applies the same routing, then toasts the
 * error text and calls onFailed, which does nothing here.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.customer.PushMessageContentQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;

public class MessageCenterHandler extends NetworkEventHandler
{
	final MessageCenterActivity activity;

	public MessageCenterHandler( MessageCenterActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onFailed()
	{

	}

	@Override
	public void onSuccess( Message paramMessage )
	{
		if ( paramMessage != null && paramMessage.obj instanceof INetworkEvent )
		{
			INetworkEvent event = (INetworkEvent) paramMessage.obj ;
			// These three results are read and discarded; they have no effect on what follows.
			event.getReturnCode() ;
			event.getErrorInfo() ;
			event.getErrorNo() ;

			if ( event.getFunctionId() == 52808 )
			{
				MessageCenterActivity.onMessageListEvent( activity, event );
			}
			else if ( event.getFunctionId() == 52811 )
			{
				Log.e( "event.getFunctionId()", "" + event.getFunctionId() );
				PushMessageContentQuery query = new PushMessageContentQuery( event.getMessageBody() ) ;
				// A query with no rows shows no detail.
				if ( query.getRowCount() > 0 )
				{
					MessageCenterActivity.showDetailOf( activity, query.getContent() );
				}
			}
		}
	}

	@Override
	protected void showErrorInfo( INetworkEvent event )
	{
		// Error replies are still routed to the list or detail handling before the error is shown.
		if ( event.getFunctionId() == 52808 )
		{
			MessageCenterActivity.onMessageListEvent( activity, event );
		}
		else if ( event.getFunctionId() == 52811 )
		{
			Log.e( "event.getFunctionId()", "" + event.getFunctionId() );
			PushMessageContentQuery query = new PushMessageContentQuery( event.getMessageBody() ) ;
			if ( query.getRowCount() > 0 )
			{
				MessageCenterActivity.showDetailOf( activity, query.getContent() );
			}
		}
		// The toast comes after the routing, using the event's own error text.
		LicenseUtil.showToast( event.getErrorInfo() ) ;
		onFailed() ;
	}
}
