/*
 * Holds a DisplayContentHandler and an already parsed packet; when run, it puts the packet's
 * sub-content text into the content view of the handler's DisplayContent page.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.winner.application.hsactivity.info.activity.DisplayContent;

/**
 * A news item's text has come: the content page shows it.
 */
public class InfoSerialsUpdater implements Runnable {
	final DisplayContentHandler handler;
	final InfoSerialsNoContentPacket packet;

	public InfoSerialsUpdater(DisplayContentHandler handler, InfoSerialsNoContentPacket packet) {
		this.handler = handler;
		this.packet = packet;
	}

	@Override
	public void run() {
		DisplayContent.getContentView(handler.content).setText(packet.getSubContent());
	}
}
