// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 708.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSloReturnPacket extends TradePacket {
	public MarginSloReturnPacket() {
		super(112, 708);
	}

	public MarginSloReturnPacket(byte[] body) {
		super(body);
	}

	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	public void setSeatNo(String seatNo) {
		setInfoByParam("seat_no", seatNo);
	}
}
