// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFundInCompanyQuery extends TablePacket {
	public MacsFundInCompanyQuery() { super(0, 0); }
	public MacsFundInCompanyQuery(byte[] body) { super(body); }
}
