/*
 * Returns the first 8 characters of a row's l_create_time value, or an empty string when the value
 * is empty. A non-empty value must have at least 8 characters.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;

public class MessageTimeColumn implements TableFieldReader
{
	final MessageCenterActivity activity;

	public MessageTimeColumn( MessageCenterActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public String read( TablePacket r )
	{
		String time = r.getInfoByParam( "l_create_time" ) ;
		return LicenseUtil.isEmpty( (CharSequence) time ) ? "" : time.substring( 0, 8 ) ;
	}
}
