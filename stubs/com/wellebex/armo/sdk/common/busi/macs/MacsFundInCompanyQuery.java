// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 651: the funds of one fund company.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFundInCompanyQuery extends TablePacket {
	public MacsFundInCompanyQuery() {
		super(100, 651);
	}

	public MacsFundInCompanyQuery(byte[] body) {
		super(body);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public String getFundCode() {
		return getInfoByParam("fund_code");
	}

	public String getFundName() {
		return getInfoByParam("fund_name");
	}

	public String getNav() {
		return getInfoByParam("nav");
	}

	public String getTotalNav() {
		return getInfoByParam("total_nav");
	}

	public String getFundStatus() {
		return getInfoByParam("fund_status");
	}

	public String getFundRisklevelName() {
		return getInfoByParam("fund_risklevel_name");
	}
}
