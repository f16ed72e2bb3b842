// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 202: the branches of a company (0: all): branch_no, branch_name.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsBranchPacket extends TablePacket {
	public MacsBranchPacket() {
		super(100, 202);
	}

	public MacsBranchPacket(byte[] body) {
		super(body);
	}

	public void setCompanyId(long value) {
		setInfoByParam("company_id", Long.toString(value));
	}
}
