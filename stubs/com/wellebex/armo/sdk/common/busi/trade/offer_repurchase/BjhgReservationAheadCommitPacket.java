// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7705.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgReservationAheadCommitPacket extends TradePacket {
	public BjhgReservationAheadCommitPacket() {
		super(103, 7705);
	}

	public BjhgReservationAheadCommitPacket(byte[] body) {
		super(body);
	}

	public void setPreDate(String preDate) {
		setInfoByParam("pre_date", preDate);
	}

	public void setQrpPreType(String qrpPreType) {
		setInfoByParam("qrp_pre_type", qrpPreType);
	}
}
