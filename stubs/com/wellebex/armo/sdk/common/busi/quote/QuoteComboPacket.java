// Stand-in for the network SDK (not the vendor's code), written from the app's callers: several
// quote requests sent as one (function 36862), and their answers.
package com.wellebex.armo.sdk.common.busi.quote;

import java.nio.charset.StandardCharsets;

/** One row per packet: its whole body, as text, in "packet"; the answers come in request order. */
public class QuoteComboPacket extends QuotePacket {
	public static final int FUNCTION_ID = 36862;

	public QuoteComboPacket() {
		super(FUNCTION_ID);
	}

	public QuoteComboPacket(byte[] body) {
		super(body);
	}

	public void addReqPacket(QuotePacket packet) {
		addPacketBody(packet.toByteArray());
	}

	private void addPacketBody(byte[] body) {
		if (getRowCount() > 0) {
			getAnsDataObj().appendRow();
		}
		setInfoByParam("packet", new String(body, StandardCharsets.UTF_8));
	}

	public int getAnsSize() {
		return getRowCount();
	}

	/** The body of the i-th packet, or null. */
	public byte[] getAnsPacket(int i) {
		if (i < 0 || i >= getRowCount()) {
			return null;
		}
		setIndex(i);
		String body = getInfoByParam("packet");
		return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
	}
}
