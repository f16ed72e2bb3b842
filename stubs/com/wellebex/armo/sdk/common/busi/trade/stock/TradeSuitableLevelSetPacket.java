// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 240.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeSuitableLevelSetPacket extends TradePacket {
	public TradeSuitableLevelSetPacket() {
		super(103, 240);
	}

	public TradeSuitableLevelSetPacket(byte[] body) {
		super(body);
	}

	public void setCorpRiskLevel(String corpRiskLevel) {
		setInfoByParam("corp_risk_level", corpRiskLevel);
	}
}
