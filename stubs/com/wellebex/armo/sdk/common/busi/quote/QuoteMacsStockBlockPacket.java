// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a ranking
// of the blocks that hold a stock (function 5012; "stock" names it; see QuoteMacsSortPacket).
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteMacsStockBlockPacket extends QuoteMacsSortPacket {
	public static final int STOCK_BLOCK_FUNCTION_ID = 5012;

	public QuoteMacsStockBlockPacket() {
		super(STOCK_BLOCK_FUNCTION_ID);
	}

	public QuoteMacsStockBlockPacket(byte[] body) {
		super(body);
	}
}
