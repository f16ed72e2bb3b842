/*
 * Reacts to network replies for the About page. Function 204 goes to the config service. A site
 * query reply (function 232) fills in the trade or quote site name, whichever pending request its
 * event id matches, then posts a UI refresh. Every successful reply, matched or not, ends by
 * refreshing the page's load flag, and failures are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.setting.About;

public class AboutCallback extends NetworkEventHandler {

	final About about;

	public AboutCallback(About about) {
		this.about = about;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent e = (INetworkEvent) msg.obj;
		if (204 == e.getFunctionId()) {
			about.getWinnerApplication().getConfigService()
					.handleEvent(e);
		} else if (232 == e.getFunctionId()) { // 站点查询

			MacsSiteInfoePacket packet = new MacsSiteInfoePacket(e.getMessageBody());
			String temp = packet.getSiteName();
			// The stored site states hold the event id of the outstanding request; resetting a
			// matched state to -1 keeps a later reply with that id from being applied again.
			if (e.getEventId() == About.getTradeSiteState(about)) {
				About.setTradeSiteState(about, -1);
				About.setTradeSiteInfo(temp);
				about.runOnUiThread(new TradeSiteUpdateRunnable(this));
			} else if (e.getEventId() == About.getQuoteSiteState(about)) {
				About.setQuoteSiteState(about, -1);
				About.setQuoteSiteInfo(temp);
				about.runOnUiThread(new QuoteSiteUpdateRunnable(this));
			}
		}

		// 刷新加载
		About.refreshLoadFlag(about);
	}

}
