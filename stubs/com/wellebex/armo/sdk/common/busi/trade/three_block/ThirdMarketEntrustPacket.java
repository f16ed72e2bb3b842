// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 332.
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ThirdMarketEntrustPacket extends TradePacket {
	public ThirdMarketEntrustPacket() {
		super(103, 332);
	}

	public ThirdMarketEntrustPacket(byte[] body) {
		super(body);
	}

	public void setConferNo(String conferNo) {
		setInfoByParam("confer_no", conferNo);
	}

	public void setOppoSeatno(String oppoSeatno) {
		setInfoByParam("oppo_seatno", oppoSeatno);
	}
}
