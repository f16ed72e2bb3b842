// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 300.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EntrustStockPacket extends TradePacket {
	public EntrustStockPacket() {
		super(103, 300);
	}

	public EntrustStockPacket(byte[] body) {
		super(body);
	}
}
