// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the DDX
// (large orders' net buying against floating shares, in percent) of codes (function 5008). The
// request has a row per code; the answer a row per code with "ddx1", "ddx3" and "ddx10": today's,
// and the sums over the last 3 and 10 days.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteDDXQueryPacket extends QuotePacket {
	public static final int FUNCTION_ID = 5008;

	public QuoteDDXQueryPacket() {
		super(FUNCTION_ID);
	}

	public QuoteDDXQueryPacket(byte[] body) {
		super(body);
	}

	public void addCodeInfo(CodeInfo code) {
		addReqCode(code);
	}

	/** Closes the request; this encoding has nothing left to add. */
	public void pack() {
	}
}
