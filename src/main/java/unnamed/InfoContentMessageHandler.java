/*
 * Receives content replies for an InfoContentPopup. It keeps only the reply that matches the
 * popup's latest request, then stores the content text and refreshes the view.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoContentPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class InfoContentMessageHandler extends NetworkEventHandler {
	final InfoContentPopup owner;

	InfoContentMessageHandler(InfoContentPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(Message message) {
		INetworkEvent event = (INetworkEvent) message.obj;
		MacsStockInfoContentPacket macspacket;
		// Drops stale replies here. It also drops any reply that arrives after dismissal has set
		// requestId to -1.
		if (this.owner.requestId != event.getEventId())
			return;
		switch (event.getFunctionId()) {
		// Function 208 stores the full content and 20524 the sub content. A reply with no rows
		// leaves the shown text unchanged, and other function ids are ignored.
		case 208:
			macspacket = new MacsStockInfoContentPacket(event.getMessageBody());
			if (macspacket.getRowCount() != 0) {
				this.owner.contentId = macspacket.getContent();
				this.owner.refreshContent();
			}
			break;
		case 20524:
			InfoSerialsNoContentPacket infoserialsnocontentpacket = new InfoSerialsNoContentPacket(event.getMessageBody());
			if (infoserialsnocontentpacket.getRowCount() != 0) {
				this.owner.contentId = infoserialsnocontentpacket.getSubContent();
				this.owner.refreshContent();
			}
			break;
		}
	}

}
