// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ThirdMarketEntrustPacket extends TradePacket {
	public ThirdMarketEntrustPacket() {
		super(0, 0);
	}

	public ThirdMarketEntrustPacket(byte[] body) {
		super(body);
	}
}
