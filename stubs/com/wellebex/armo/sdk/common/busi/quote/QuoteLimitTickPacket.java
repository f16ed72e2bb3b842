// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the
// latest ticks of a code (function 1539; request head: the code and "count"; answer: see
// TickPacket).
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteLimitTickPacket extends TickPacket {
	public static final int FUNCTION_ID = 1539;

	public QuoteLimitTickPacket() {
		super(FUNCTION_ID);
	}

	public QuoteLimitTickPacket(byte[] body) {
		super(body);
	}

	public void setReqCount(int count) {
		setHeadParam("count", String.valueOf(count));
	}
}
