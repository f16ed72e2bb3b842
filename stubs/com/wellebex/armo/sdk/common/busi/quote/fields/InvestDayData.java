// Stand-in for the network SDK (not the vendor's code), written from the app's callers: one day of
// the volume-eye answer (QuoteVolumeEyePacket).
package com.wellebex.armo.sdk.common.busi.quote.fields;

public class InvestDayData {
	private final long date, open, high, low, close;
	private final int lineItemColor, onLineColor, onLineShape;

	public InvestDayData(long date, long open, long high, long low, long close, int lineItemColor, int onLineColor, int onLineShape) {
		this.date = date;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.lineItemColor = lineItemColor;
		this.onLineColor = onLineColor;
		this.onLineShape = onLineShape;
	}

	/** yyyymmdd. */
	public long getDate() {
		return date;
	}

	/** Prices are integers in units of 1 / the type's price unit. */
	public long getOpenPrice() {
		return open;
	}

	public long getMaxPrice() {
		return high;
	}

	public long getMinPrice() {
		return low;
	}

	public long getClosePrice() {
		return close;
	}

	/** The candle's colour, RGB: red for a day that closed at or above its open, else green. */
	public int getLineItemColor() {
		return lineItemColor;
	}

	/** The signal's colour, RGB: 0xff0000 buying volume, 0x00ff00 selling volume, 0 a fall from the top. */
	public int getOnLineColor() {
		return onLineColor;
	}

	/** 0 no signal, 1 a buying-volume day (circle), 2 a selling-volume day (body in the signal colour). */
	public int getOnLineShape() {
		return onLineShape;
	}
}
