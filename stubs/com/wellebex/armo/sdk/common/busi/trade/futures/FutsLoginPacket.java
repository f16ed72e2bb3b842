// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 111, function 28017.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsLoginPacket extends TradePacket {
	public FutsLoginPacket() {
		super(111, 28017);
	}

	public FutsLoginPacket(byte[] body) {
		super(body);
	}

	public String getAlertInfo() {
		return getInfoByParam("alert_info");
	}

	public String getBranchNo() {
		return getInfoByParam("branch_no");
	}

	public String getClientId() {
		return getInfoByParam("client_id");
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getInitDate() {
		return getInfoByParam("init_date");
	}

	public String getLoginDate() {
		return getInfoByParam("login_date");
	}

	public String getLoginTime() {
		return getInfoByParam("login_time");
	}

	public String getSessionNo() {
		return getInfoByParam("session_no");
	}

	public String getUserData() {
		return getInfoByParam("user_data");
	}

	public void setAccountContent(String accountContent) {
		setInfoByParam("account_content", accountContent);
	}

	public void setBranchNum(String branchNum) {
		setInfoByParam("branch_no", branchNum);
	}

	public void setCommPwd(String commPwd) {
		setInfoByParam("comm_pwd", commPwd);
	}

	public void setDynPwd(String dynPwd) {
		setInfoByParam("dyn_pwd", dynPwd);
	}

	public void setEntrustWay(String entrustWay) {
		setInfoByParam("entrust_way", entrustWay);
	}

	public void setEtstSafety(String etstSafety) {
		setInfoByParam("entrust_safety", etstSafety);
	}

	public void setInputContent(String inputContent) {
		setInfoByParam("input_content", inputContent);
	}

	public void setOpStation(String opStation) {
		setInfoByParam("op_station", opStation);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}
}
