/*
 * Handles network replies for a DisplayContent screen. An event with return code 1 shows its error
 * text as a toast. A 20524 reply with rows is handed to an InfoSerialsUpdater posted on this
 * handler. Progress is hidden after every network event, including empty replies and errors.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.activity.DisplayContent;

public class DisplayContentHandler extends Handler
{
   final DisplayContent content;

   public DisplayContentHandler(DisplayContent content)
   {
     this.content = content;
   }

   @Override
   public void handleMessage(Message message)
   {
     super.handleMessage(message);
     // Messages that carry no network event return here and leave the progress indicator as it is.
     if ((message.obj == null) || (!(message.obj instanceof INetworkEvent)))
       return;
     INetworkEvent event = (INetworkEvent)message.obj;
     if (event.getReturnCode() == 1)
     {
       LicenseUtil.showToast(event.getErrorInfo());
     }
     else
     {
       byte[] body = event.getMessageBody();
       switch (event.getFunctionId())
       {
       case 20524:
         InfoSerialsNoContentPacket packet = new InfoSerialsNoContentPacket(body);
         if (packet.getRowCount() == 0)
         {
           this.content.hideProgress();
           return;
         }
         // Posting makes the update run after this message has finished.
         post(new InfoSerialsUpdater(this, packet));
         break;
       default:
         break;
       }
     }
     this.content.hideProgress();
   }
}
