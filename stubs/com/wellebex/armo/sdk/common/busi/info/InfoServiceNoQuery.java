// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20018: the information columns under a site code, depth first
// (vc_service_site, vc_service_name, l_service_no, l_parent_no).
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoServiceNoQuery extends TablePacket {
	public InfoServiceNoQuery() {
		super(101, 20018);
	}

	public InfoServiceNoQuery(byte[] body) {
		super(body);
	}

	public void setServiceSite(String value) {
		setInfoByParam("service_site", value);
	}
}
