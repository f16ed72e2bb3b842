// Stand-in for the network SDK (not the vendor's code): what the two tick packets share. Answer:
// the code in the head and a row per tick, oldest first: "m" the trading minute (1 at the first
// open, as a 1538 request's "min" counts; the app turns it into a time of day), "p" price,
// "v" volume (shares), "b" bid and "s" ask when the trade was made.
package com.wellebex.armo.sdk.common.busi.quote;

abstract class TickPacket extends QuotePacket implements QuoteTickInterface {
	TickPacket(int functionId) {
		super(functionId);
	}

	TickPacket(byte[] body) {
		super(body);
	}

	public int getMinutes() {
		return intField("m");
	}

	public float getPrice() {
		return floatField("p");
	}

	public long getVolume() {
		return longField("v");
	}

	public float getBuyPrice() {
		return floatField("b");
	}

	public float getSellPrice() {
		return floatField("s");
	}
}
