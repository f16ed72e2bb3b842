// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 711.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuCreditFreezePacket extends TradePacket {
	public SecuCreditFreezePacket() {
		super(103, 711);
	}

	public SecuCreditFreezePacket(byte[] body) {
		super(body);
	}

	protected SecuCreditFreezePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setBranchNo(String branchNo) {
		setInfoByParam("branch_no", branchNo);
	}

	public void setClientId(String clientId) {
		setInfoByParam("client_id", clientId);
	}

	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setSessionNo(String sessionNo) {
		setInfoByParam("session_no", sessionNo);
	}

	public void setValidDate(String validDate) {
		setInfoByParam("valid_date", validDate);
	}
}
