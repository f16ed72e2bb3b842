// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7423.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundTradeRiskPacket extends TradePacket {
	public FundTradeRiskPacket() {
		super(103, 7423);
	}

	public FundTradeRiskPacket(byte[] body) {
		super(body);
	}

	public String getEnableFlag() {
		return getInfoByParam("enable_flag");
	}

	public String getRiskFlag() {
		return getInfoByParam("risk_flag");
	}

	public void setBusinessFlag(String businessFlag) {
		setInfoByParam("business_flag", businessFlag);
	}
}
