// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 112, function 201.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginChangeUserPwdPacket extends TradePacket {
	public MarginChangeUserPwdPacket() {
		super(112, 201);
	}

	public MarginChangeUserPwdPacket(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getHeadParam("error_no");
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

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setPasswordType(String passwordType) {
		setInfoByParam("password_type", passwordType);
	}
}
