// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a market
// of the market-init answer and the check number of its data.
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

public class SecuCRC {
	/** The market's code type, e.g. 0x1000, or an exchange such as 0x4100. */
	public int marketType;
	/** Changes when the market's data change (the server gives the data's date). */
	public int crc;

	public SecuCRC(int marketType, int crc) {
		this.marketType = marketType;
		this.crc = crc;
	}
}
