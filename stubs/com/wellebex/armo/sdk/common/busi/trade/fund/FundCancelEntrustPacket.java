// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7404.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundCancelEntrustPacket extends TradePacket {
	public FundCancelEntrustPacket() {
		super(103, 7404);
	}

	public FundCancelEntrustPacket(byte[] body) {
		super(body);
	}
}
