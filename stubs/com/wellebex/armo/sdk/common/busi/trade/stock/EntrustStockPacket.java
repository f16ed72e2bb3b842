// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EntrustStockPacket extends TradePacket {
	public EntrustStockPacket() {
		super(0, 0);
	}

	public EntrustStockPacket(byte[] body) {
		super(body);
	}
}
