// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 301.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EntrustPricePacket extends TradePacket {
	public EntrustPricePacket() {
		super(103, 301);
	}

	public EntrustPricePacket(byte[] body) {
		super(body);
	}

	public String getEligRiskmatchFlag() {
		return getInfoByParam("elig_riskmatch_flag");
	}
}
