// Stand-in for the network SDK (not the vendor's code), written from the app's callers: today's
// trend of a code (function 769; see QuoteTrendAbstractPacket).
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteTrendPacket extends QuoteTrendAbstractPacket {
	public static final int FUNCTION_ID = 769;

	public QuoteTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteTrendPacket(byte[] body) {
		super(body);
	}
}
