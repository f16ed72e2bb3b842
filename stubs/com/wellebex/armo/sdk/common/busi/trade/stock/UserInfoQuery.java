// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 415.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class UserInfoQuery extends TradeQuery {
	public UserInfoQuery() {
		super(103, 415);
	}

	public UserInfoQuery(byte[] body) {
		super(body);
	}

	public String getAddress() {
		return getInfoByParam("address");
	}

	public String getClientName() {
		return getInfoByParam("client_name");
	}

	public String getEMail() {
		return getInfoByParam("e_mail");
	}

	public String getIdKind() {
		return getInfoByParam("id_kind");
	}

	public String getIdNo() {
		return getInfoByParam("id_no");
	}

	public String getMobiletelephone() {
		return getInfoByParam("mobiletelephone");
	}

	public String getOrganProp() {
		return getInfoByParam("organ_prop");
	}

	public String getZipcode() {
		return getInfoByParam("zipcode");
	}
}
