// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7702.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgCommitPacket extends TradePacket {
	public BjhgCommitPacket() {
		super(103, 7702);
	}

	public BjhgCommitPacket(byte[] body) {
		super(body);
	}

	public void setEntrustBalance(String entrustBalance) {
		setInfoByParam("entrust_balance", entrustBalance);
	}

	public void setPostponeFlag(String postponeFlag) {
		setInfoByParam("postpone_flag", postponeFlag);
	}
}
