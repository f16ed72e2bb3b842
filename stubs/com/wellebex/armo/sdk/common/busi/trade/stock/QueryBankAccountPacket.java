// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryBankAccountPacket extends TradePacket {
	public QueryBankAccountPacket() {
		super(0, 0);
	}

	public QueryBankAccountPacket(byte[] body) {
		super(body);
	}
}
