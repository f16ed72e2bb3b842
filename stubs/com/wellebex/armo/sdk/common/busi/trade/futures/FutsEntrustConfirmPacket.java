// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 111, function 1004.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsEntrustConfirmPacket extends TradePacket {
	public FutsEntrustConfirmPacket() {
		super(111, 1004);
	}

	public FutsEntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public void setContractCode(String contractCode) {
		setInfoByParam("contract_code", contractCode);
	}

	public void setFutuEntrustPrice(String futuEntrustPrice) {
		setInfoByParam("futu_entrust_price", futuEntrustPrice);
	}

	public void setFutuExchType(String futuExchType) {
		setInfoByParam("futu_exch_type", futuExchType);
	}

	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}

	public void setFuturesDirection(String futuresDirection) {
		setInfoByParam("futures_direction", futuresDirection);
	}

	public void setHedgeType(String hedgeType) {
		setInfoByParam("hedge_type", hedgeType);
	}
}
