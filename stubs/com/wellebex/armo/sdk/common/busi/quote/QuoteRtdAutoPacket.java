// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the
// real-time quote of the codes a quote subscription names (function 2561, the subscription
// request on subsystem 109; also in a combo packet).
package com.wellebex.armo.sdk.common.busi.quote;

/** As QuoteRealTimePacket, with the minute of the last trade ("minute", minutes after midnight). */
public class QuoteRtdAutoPacket extends QuoteRealTimePacket {
	public static final int FUNCTION_ID = 2561;

	public QuoteRtdAutoPacket(byte[] body) {
		super(body);
	}

	public int getMinute() {
		return intField("minute");
	}

	/** The ask price when the last trade was made. */
	public float getSellPrice() {
		return getSellPrice1();
	}
}
