// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 718.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuCreditUnfreezePacket extends TradePacket {
	public SecuCreditUnfreezePacket() {
		super(103, 718);
	}

	public SecuCreditUnfreezePacket(byte[] body) {
		super(body);
	}

	public String getCurrentAmount() {
		return getInfoByParam("current_amount");
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public void setBranchNo(String branchNo) {
		setInfoByParam("branch_no", branchNo);
	}

	public void setCancelAmount(String cancelAmount) {
		setInfoByParam("cancel_amount", cancelAmount);
	}

	public void setClientId(String clientId) {
		setInfoByParam("client_id", clientId);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setOccurDate(String occurDate) {
		setInfoByParam("occur_date", occurDate);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public void setSessionNo(String sessionNo) {
		setInfoByParam("session_no", sessionNo);
	}
}
