// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundRedemptionPacket extends TradePacket {
	public FundRedemptionPacket() {
		super(0, 0);
	}

	public FundRedemptionPacket(byte[] body) {
		super(body);
	}
}
