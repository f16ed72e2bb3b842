// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 200.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginLoginPacket extends TradePacket {
	public MarginLoginPacket() {
		super(112, 200);
	}

	public MarginLoginPacket(byte[] body) {
		super(body);
	}

	public String getAssetType() {
		return getInfoByParam("asset_type");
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

	public String getUserCode() {
		return getInfoByParam("user_code");
	}

	public String getUserParam1() {
		return getInfoByParam("user_param1");
	}

	public String getUserParam2() {
		return getInfoByParam("user_param2");
	}

	public String getUserParam3() {
		return getInfoByParam("user_param3");
	}

	public void setAccountContent(String accountContent) {
		setInfoByParam("account_content", accountContent);
	}

	public void setBranchNo(String branchNo) {
		setInfoByParam("branch_no", branchNo);
	}

	public void setCommPwd(String commPwd) {
		setInfoByParam("comm_pwd", commPwd);
	}

	public void setCommpassword(String commpassword) {
		setInfoByParam("comm_password", commpassword);
	}

	public void setContentType(String contentType) {
		setInfoByParam("content_type", contentType);
	}

	public void setDynPwd(String dynPwd) {
		setInfoByParam("dyn_pwd", dynPwd);
	}

	public void setEntrustSafety(String entrustSafety) {
		setInfoByParam("entrust_safety", entrustSafety);
	}

	public void setInputContent(String inputContent) {
		setInfoByParam("input_content", inputContent);
	}

	public void setOpEntrustWay(String opEntrustWay) {
		setInfoByParam("op_entrust_way", opEntrustWay);
	}

	public void setOpStation(String opStation) {
		setInfoByParam("op_station", opStation);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}
}
