/*
 * Filters replies on this handler's thread. Only a message carrying an INetworkEvent with return
 * code 0 reaches the config; any other message, including failed replies, is dropped silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 参数版本与参数更新的应答交给 ParamConfig.handleEvent
 */
public class ParamConfigHandler extends Handler {
	final ParamConfig config;

	public ParamConfigHandler(ParamConfig config) {
		this.config = config;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() == 0) {
				config.handleEvent(event);
			}
		}
	}
}
