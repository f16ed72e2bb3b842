// Stand-in for the network SDK (not the vendor's code), written from the app's callers: today's
// ticks of a code from a point of the day (function 1538). Request head: the code, "min" (the
// trading minute to start at, counted from 1 at the first open), "offset" (ticks to move from
// there, back when negative) and "count". Answer: see TickPacket.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteCurrDayTickQueryPacket extends TickPacket {
	public static final int FUNCTION_ID = 1538;

	public QuoteCurrDayTickQueryPacket() {
		super(FUNCTION_ID);
	}

	public QuoteCurrDayTickQueryPacket(byte[] body) {
		super(body);
	}

	public void setReqCount(short count) {
		setHeadParam("count", String.valueOf(count));
	}

	public void setReqMin(short minute) {
		setHeadParam("min", String.valueOf(minute));
	}

	public void setReqOffset(short offset) {
		setHeadParam("offset", String.valueOf(offset));
	}
}
