// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 707.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginFinReturnPacket extends TradePacket {
	public MarginFinReturnPacket() {
		super(112, 707);
	}

	public MarginFinReturnPacket(byte[] body) {
		super(body);
	}

	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}

	public void setPayType(String payType) {
		setInfoByParam("pay_type", payType);
	}
}
