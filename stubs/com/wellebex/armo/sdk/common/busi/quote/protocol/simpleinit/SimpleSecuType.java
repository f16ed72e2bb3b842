// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a security
// type of the market-init answer.
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

public class SimpleSecuType {
	/** The code type, e.g. 0x1101. */
	public int stockType;
	public String typeName;
	public int nameLength;
	/** Prices given as integers are in units of 1 / priceUnit. */
	public short priceUnit;
	/** How many codes the type holds. */
	public short total;

	public SimpleSecuType(int stockType, String typeName, short priceUnit, short total) {
		this.stockType = stockType;
		this.typeName = typeName;
		this.nameLength = typeName.length();
		this.priceUnit = priceUnit;
		this.total = total;
	}
}
