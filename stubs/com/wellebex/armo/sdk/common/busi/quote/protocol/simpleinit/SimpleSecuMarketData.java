// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a market
// of the market-init answer.
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

public class SimpleSecuMarketData {
	public SecuCRC secuCRC;
	public String typeName;

	public SimpleSecuMarketData(SecuCRC secuCRC, String typeName) {
		this.secuCRC = secuCRC;
		this.typeName = typeName;
	}
}
