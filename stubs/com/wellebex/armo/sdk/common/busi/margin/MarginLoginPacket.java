// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 200.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;

public class MarginLoginPacket extends SecuLoginPacket {
	public MarginLoginPacket() {
		super(112, 200);
	}

	public MarginLoginPacket(byte[] body) {
		super(body);
	}

	public String getUserParam1() {
		return getInfoByParam("user_param1");
	}

	public String getUserParam2() {
		return getInfoByParam("user_param2");
	}

	public String getUserParam3() {
		return getInfoByParam("user_param3");
	}

	public void setBranchNo(String branchNo) {
		setInfoByParam("branch_no", branchNo);
	}

	public void setCommpassword(String commpassword) {
		setInfoByParam("comm_password", commpassword);
	}

	public void setEntrustSafety(String entrustSafety) {
		setInfoByParam("entrust_safety", entrustSafety);
	}
}
