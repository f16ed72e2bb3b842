// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 111, function 28018.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsModifyClientPasswdPacket extends TradePacket {
	public FutsModifyClientPasswdPacket() {
		super(111, 28018);
	}

	public FutsModifyClientPasswdPacket(byte[] body) {
		super(body);
	}

	protected FutsModifyClientPasswdPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public void setNewPassword(String newPassword) {
		setInfoByParam("new_password", newPassword);
	}

	public void setNewPasswordCheck(String newPasswordCheck) {
		setInfoByParam("new_password_check", newPasswordCheck);
	}

	public void setOldPassword(String oldPassword) {
		setInfoByParam("old_password", oldPassword);
	}

	public void setPasswordType(String passwordType) {
		setInfoByParam("password_type", passwordType);
	}
}
