// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 28308.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FundRiskQuery extends TradeQuery {
	public FundRiskQuery() {
		super(103, 28308);
	}

	public FundRiskQuery(byte[] body) {
		super(body);
	}

	public String getChoiceScore() {
		return getInfoByParam("choice_score");
	}

	public String getChoiceText() {
		return getInfoByParam("choice_text");
	}

	public String getQuChoice() {
		return getInfoByParam("qu_choice");
	}

	public String getQuCode() {
		return getInfoByParam("qu_code");
	}

	public String getQuText() {
		return getInfoByParam("qu_text");
	}

	public String getRemark() {
		return getInfoByParam("remark");
	}

	public void setClientType(String clientType) {
		setInfoByParam("client_type", clientType);
	}
}
