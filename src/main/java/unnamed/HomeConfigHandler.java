package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsNotificationPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/**
 * The home page's answers: each one is handed to every home module, which picks the functions it
 * asked for. The notices (211) are the home notice's: the one in force today is kept as
 * "homeaffiche" (date,forced Y/N,id,address), and the application's HomeNoticeManager shows it.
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
			if (event.getFunctionId() == 211) {
				MacsNotificationPacket notice = new MacsNotificationPacket(event.getMessageBody());
				if (notice.nextRow()) {
					WinnerApplication.getInstance().getConfigService().setValue("homeaffiche", notice.getInfoByParam("notice_date") + ","
							+ notice.getInfoByParam("force_show") + "," + notice.getInfoByParam("notice_id") + "," + notice.getInfoByParam("url"));
				}
				WinnerApplication.getInstance().getMonitor().show(activity);
				return;
			}
			for (Object module : HomeConfigActivity.getModules(activity)) {
				if (module != null) {
					((HomeModule) module).onNetworkEvent(event);
				}
			}
		}
	}
}
