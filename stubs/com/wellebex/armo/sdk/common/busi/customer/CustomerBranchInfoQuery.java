// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20027: the branches (sales departments) with address, phone, region, map
// point "lat|lon" and site.
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerBranchInfoQuery extends TablePacket {
	public CustomerBranchInfoQuery() {
		super(101, 20027);
	}

	public CustomerBranchInfoQuery(byte[] body) {
		super(body);
	}

	public void setAuditNo(String value) {
		setInfoByParam("audit_no", value);
	}

	public void setAuditDepart(int value) {
		setInfoByParam("audit_depart", Integer.toString(value));
	}

	public String getDepartName() {
		return getInfoByParam("depart_name");
	}

	public String getAddress() {
		return getInfoByParam("address");
	}

	public String getTelNo() {
		return getInfoByParam("tel_no");
	}

	public String getRegionNo() {
		return getInfoByParam("region_no");
	}
}
