// Stand-in for the network SDK (not the vendor's code), written from the app's callers: the
// ex-right events of a code (function 1037), which QuoteKlinePacket restores prices with.
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * One row per event: "date" (yyyymmdd), and per share "give" (bonus shares), "allot" (rights
 * shares) at "allot_price", and "dividend" (cash).
 */
public class QuoteSimpleXR extends QuotePacket {
	public static final int FUNCTION_ID = 1037;

	public QuoteSimpleXR() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleXR(byte[] body) {
		super(body);
	}

	int getEventCount() {
		return getRowCount();
	}

	private double event(int e, String name) {
		setIndex(e);
		return doubleField(name);
	}

	int getEventDate(int e) {
		return (int) event(e, "date");
	}

	double getEventGive(int e) {
		return event(e, "give");
	}

	double getEventAllot(int e) {
		return event(e, "allot");
	}

	double getEventAllotPrice(int e) {
		return event(e, "allot_price");
	}

	double getEventDividend(int e) {
		return event(e, "dividend");
	}
}
