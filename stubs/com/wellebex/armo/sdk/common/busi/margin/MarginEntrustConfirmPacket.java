// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 302.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginEntrustConfirmPacket extends TradePacket {
	public MarginEntrustConfirmPacket() {
		super(112, 302);
	}

	public MarginEntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public void setConfirmFlag(String confirmFlag) {
		setInfoByParam("confirm_flag", confirmFlag);
	}

	public void setSeatNo(String seatNo) {
		setInfoByParam("seat_no", seatNo);
	}
}
