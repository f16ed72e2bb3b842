package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/**
 * The home page's answers: each one is handed to every home module, which picks the functions it
 * asked for.
 */
public class HomeConfigHandler extends Handler {
	final HomeConfigActivity activity;

	public HomeConfigHandler(HomeConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			for (Object module : HomeConfigActivity.getModules(activity)) {
				if (module != null) {
					((HomeModule) module).onNetworkEvent(event);
				}
			}
		}
	}
}
