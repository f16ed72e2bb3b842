// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 201.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;

public class MarginChangeUserPwdPacket extends FutsModifyClientPasswdPacket {
	public MarginChangeUserPwdPacket() {
		super(112, 201);
	}

	public MarginChangeUserPwdPacket(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getHeadParam("error_no");
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}
}
