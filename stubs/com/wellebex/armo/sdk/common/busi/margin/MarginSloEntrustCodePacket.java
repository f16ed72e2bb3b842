// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 701.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSloEntrustCodePacket extends TradePacket {
	public MarginSloEntrustCodePacket() {
		super(112, 701);
	}

	public MarginSloEntrustCodePacket(byte[] body) {
		super(body);
	}

	public String getEnableReturnAmount() {
		return getInfoByParam("enable_return_amount");
	}
}
