/*
 * Handler for the service's messages that acts only on network events with return code 0 and
 * function id 62002, passing them to HsMessageService.dispatchPushEvent; other messages, failed
 * events and other function ids are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.service.HsMessageService;

public class ServiceMessageHandler extends Handler{
	final HsMessageService service;

	public ServiceMessageHandler(HsMessageService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.obj instanceof INetworkEvent){
			INetworkEvent e = (INetworkEvent)msg.obj;
			if(e.getReturnCode() == 0){
				switch (e.getFunctionId()) {
				case 62002:
					
					HsMessageService.dispatchPushEvent(service, e);
					break;
				default:
					break;
				}
				
			}
		}
	}

}
