// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 415.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryUserInfo extends TradePacket {
	public QueryUserInfo() {
		super(103, 415);
	}

	public QueryUserInfo(byte[] body) {
		super(body);
	}

	public String getAddress() {
		return getInfoByParam("address");
	}

	public String getCity() {
		return getInfoByParam("city");
	}

	public String getClientName() {
		return getInfoByParam("client_name");
	}

	public String getClientStatus() {
		return getInfoByParam("client_status");
	}

	public String getClientType() {
		return getInfoByParam("client_type");
	}

	public String getEmail() {
		return getInfoByParam("e_mail");
	}

	public String getIDKind() {
		return getInfoByParam("id_kind");
	}

	public String getIDNum() {
		return getInfoByParam("id_no");
	}

	public String getMobilePhone() {
		return getInfoByParam("mobiletelephone");
	}

	public String getNationality() {
		return getInfoByParam("nationality");
	}

	public String getOpenDate() {
		return getInfoByParam("open_date");
	}

	public String getPhoneCode() {
		return getInfoByParam("phonecode");
	}

	public String getProvince() {
		return getInfoByParam("province");
	}

	public String getRemark() {
		return getInfoByParam("remark");
	}

	public String getSection() {
		return getInfoByParam("section");
	}

	public String getSessionNum() {
		return getInfoByParam("session_no");
	}

	public String getUserData() {
		return getInfoByParam("user_data");
	}

	public String getZipCode() {
		return getInfoByParam("zipcode");
	}
}
