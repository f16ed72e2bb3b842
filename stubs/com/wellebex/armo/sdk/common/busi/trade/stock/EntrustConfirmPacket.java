// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 302.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EntrustConfirmPacket extends TradePacket {
	public EntrustConfirmPacket() {
		super(103, 302);
	}

	public EntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public void setConfirmFlag(String confirmFlag) {
		setInfoByParam("confirm_flag", confirmFlag);
	}

	public void setEligRiskmatchFlag(String eligRiskmatchFlag) {
		setInfoByParam("elig_riskmatch_flag", eligRiskmatchFlag);
	}

	public void setEntrustType(String entrustType) {
		setInfoByParam("entrust_type", entrustType);
	}

	public void setSeatNo(String seatNo) {
		setInfoByParam("seat_no", seatNo);
	}
}
