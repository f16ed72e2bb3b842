// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the
// previous close of codes (function 1030; in a combo packet). One row per code: "prev_close".
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteSimpleStockInfoPacket extends QuotePacket {
	public static final int FUNCTION_ID = 1030;

	public QuoteSimpleStockInfoPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleStockInfoPacket(byte[] body) {
		super(body);
	}

	public float getPrevClose() {
		return floatField("prev_close");
	}

	public String getPrevCloseStr() {
		return priceText(getPrevClose());
	}
}
