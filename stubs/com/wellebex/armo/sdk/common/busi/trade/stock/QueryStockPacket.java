// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryStockPacket extends TradePacket {
	public QueryStockPacket() {
		super(0, 0);
	}

	public QueryStockPacket(byte[] body) {
		super(body);
	}
}
