// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7401.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundPurchasePacket extends TradePacket {
	public FundPurchasePacket() {
		super(103, 7401);
	}

	public FundPurchasePacket(byte[] body) {
		super(body);
	}

	protected FundPurchasePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setBalance(String balance) {
		setInfoByParam("balance", balance);
	}

	public void setChargeType(String chargeType) {
		setInfoByParam("charge_type", chargeType);
	}

	public void setDividendFlag(String dividendFlag) {
		setInfoByParam("dividend_flag", dividendFlag);
	}

	public void setRiskFlag(String riskFlag) {
		setInfoByParam("risk_flag", riskFlag);
	}
}
