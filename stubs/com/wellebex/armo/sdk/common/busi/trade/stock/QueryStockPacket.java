// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 403.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryStockPacket extends TradePacket {
	public QueryStockPacket() {
		super(103, 403);
	}

	public QueryStockPacket(byte[] body) {
		super(body);
	}
}
