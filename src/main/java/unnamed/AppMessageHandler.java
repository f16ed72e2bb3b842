/*
 * Handles network events posted to the application and ignores any message whose obj is not an
 * INetworkEvent. A 5006 body is kept on the application and parsed only to log its market count. A
 * 300 event goes to the application config. A 232 body supplies one of two user strings, depending
 * on which pending request handle the event id matches.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

public class AppMessageHandler extends Handler {

	final WinnerApplication application;
	
	public AppMessageHandler(WinnerApplication application) {
		this.application = application;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent e = (INetworkEvent) msg.obj;
			if (e.getFunctionId() == 5006) {
				// The raw event is stored before parsing, so it is kept even if the packet
				// constructor throws.
				application.networkEvent = e;
				QuoteSimpleInitPacket dataObj = null;
				byte[] content = e.getMessageBody();
				dataObj = new QuoteSimpleInitPacket(content);
				LogUtils.logDebug(
						"初始化 市场数量",
						dataObj.getSecuMarketList() != null ? ""
								+ dataObj.getSecuMarketList()
										.size() : "null");

			}
			if (e.getFunctionId() == 300) { // 版本更新
				WinnerApplication.getConfig(application).handleEvent(e);
			}

			if (232 == e.getFunctionId()) {
				byte[] content = e.getMessageBody();
				MacsSiteInfoePacket packet = new MacsSiteInfoePacket(content);
				String phoneNumber = packet.getSiteName();
				// Each handle is reset to -1 once it is matched, so a later reply with the same
				// event id no longer matches it. An event id that matches neither handle changes
				// nothing.
				if(e.getEventId() == WinnerApplication.getPrimaryHandle(application)){
					WinnerApplication.setPrimaryHandle(application, -1);
					WinnerApplication.userTelephone = phoneNumber;
				}else if(e.getEventId() == WinnerApplication.getSecondaryHandle(application)){
					WinnerApplication.setSecondaryHandle(application, -1);
					WinnerApplication.userCert = phoneNumber;
				}
			}
		}
	}
}
