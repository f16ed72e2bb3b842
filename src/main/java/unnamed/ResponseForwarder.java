/*
 * Network listener that hands each non-null response event to the service's messageHandler as a
 * Message whose obj is the event, so the event is handled on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.service.HsMessageService;

public class ResponseForwarder extends NetworkListener{
	final HsMessageService service;
	public ResponseForwarder(HsMessageService service) {
		this.service = service;
	}
	@Override
	public void onNetResponse(INetworkEvent event) {
		if(event != null){
			Message msg = service.messageHandler.obtainMessage();
			msg.obj = event;
			service.messageHandler.sendMessage(msg);
		}
	}

}
