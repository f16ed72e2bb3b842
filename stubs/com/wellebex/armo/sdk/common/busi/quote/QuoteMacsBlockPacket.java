// Stand-in for the network SDK (not the vendor's code), written from the app's callers: a ranking
// of blocks (function 5011; "market_type" is the block type, e.g. 0xa504; see QuoteMacsSortPacket).
package com.wellebex.armo.sdk.common.busi.quote;

public class QuoteMacsBlockPacket extends QuoteMacsSortPacket {
	public static final int BLOCK_FUNCTION_ID = 5011;

	public QuoteMacsBlockPacket() {
		super(BLOCK_FUNCTION_ID);
	}

	public QuoteMacsBlockPacket(byte[] body) {
		super(body);
	}
}
