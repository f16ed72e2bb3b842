// Stand-in for the network SDK (not the vendor's code), written from the app's callers: K-line
// bars of a leading code type (function 520), read as QuoteKlinePacket.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteBigKlinePacket extends QuoteKlinePacket {
	public static final int BIG_FUNCTION_ID = 520;

	public QuoteBigKlinePacket() {
		super(BIG_FUNCTION_ID);
	}

	public QuoteBigKlinePacket(byte[] body) {
		super(body);
	}
}
