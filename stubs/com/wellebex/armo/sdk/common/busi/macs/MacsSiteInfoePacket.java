// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 232: the site that serves the asking channel (trade or quote).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsSiteInfoePacket extends TablePacket {
	public MacsSiteInfoePacket() {
		super(100, 232);
	}

	public MacsSiteInfoePacket(byte[] body) {
		super(body);
	}

	public String getSiteName() {
		return getInfoByParam("site_name");
	}
}
