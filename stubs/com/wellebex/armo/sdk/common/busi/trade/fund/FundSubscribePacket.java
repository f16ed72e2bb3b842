// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7402.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundSubscribePacket extends TradePacket {
	public FundSubscribePacket() {
		super(103, 7402);
	}

	public FundSubscribePacket(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getHeadParam("error_no");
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

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	public void setRiskFlag(String riskFlag) {
		setInfoByParam("risk_flag", riskFlag);
	}
}
