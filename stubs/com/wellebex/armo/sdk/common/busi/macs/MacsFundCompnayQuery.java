// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 650: a page of fund companies, with their fund counts.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFundCompnayQuery extends TablePacket {
	public MacsFundCompnayQuery() {
		super(100, 650);
	}

	public MacsFundCompnayQuery(byte[] body) {
		super(body);
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
	}

	public void setRequestNum(String value) {
		setInfoByParam("request_num", value);
	}

	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}

	public String getCompanyName() {
		return getInfoByParam("company_name");
	}

	public String getFundCount() {
		return getInfoByParam("fund_count");
	}
}
