// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7425.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundRiskLevelPacket extends TradePacket {
	public FundRiskLevelPacket() {
		super(103, 7425);
	}

	public FundRiskLevelPacket(byte[] body) {
		super(body);
	}
}
