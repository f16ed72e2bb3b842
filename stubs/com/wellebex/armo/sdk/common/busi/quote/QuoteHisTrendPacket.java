// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the trend
// of a code on a past day (function 772; see QuoteTrendAbstractPacket). The request names the day
// ("date", yyyymmdd, in the head); the answer's head adds "prev_close" of that day.
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteHisTrendPacket extends QuoteTrendAbstractPacket {
	public static final int FUNCTION_ID = 772;

	public QuoteHisTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteHisTrendPacket(byte[] body) {
		super(body);
	}

	public void setDate(int date) {
		setHeadParam("date", String.valueOf(date));
	}

	public int getDate() {
		return intField("date");
	}

	public float getPreClosedPrice() {
		return floatField("prev_close");
	}
}
