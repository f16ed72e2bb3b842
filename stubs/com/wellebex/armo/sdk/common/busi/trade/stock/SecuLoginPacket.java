// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 200.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuLoginPacket extends TradePacket {
	public SecuLoginPacket() {
		super(103, 200);
	}

	public SecuLoginPacket(byte[] body) {
		super(body);
	}

	protected SecuLoginPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public String getAlertInfo() {
		return getInfoByParam("alert_info");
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

	public String getClientRights() {
		return getInfoByParam("client_rights");
	}

	public String getCorpEndDate() {
		return getInfoByParam("corp_end_date");
	}

	public String getCorpRiskLevel() {
		return getInfoByParam("corp_risk_level");
	}

	public String getCorpRisklevelName() {
		return getInfoByParam("corp_risklevel_name");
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

	public String getSessionNum() {
		return getInfoByParam("session_no");
	}

	public String getUserCode() {
		return getInfoByParam("user_code");
	}

	public String getUserData() {
		return getInfoByParam("user_data");
	}

	public String getValidFlag() {
		return getInfoByParam("valid_flag");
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

	public void setCommpassWord(String commpassWord) {
		setInfoByParam("comm_password", commpassWord);
	}

	public void setContentType(String contentType) {
		setInfoByParam("content_type", contentType);
	}

	public void setDynPwd(String dynPwd) {
		setInfoByParam("dyn_pwd", dynPwd);
	}

	public void setEntrustWay(String entrustWay) {
		setInfoByParam("op_entrust_way", entrustWay);
	}

	public void setEtstSafety(String etstSafety) {
		setInfoByParam("entrust_safety", etstSafety);
	}

	public void setInputContent(String inputContent) {
		setInfoByParam("input_content", inputContent);
	}

	public void setOPStation(String oPStation) {
		setInfoByParam("op_station", oPStation);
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
