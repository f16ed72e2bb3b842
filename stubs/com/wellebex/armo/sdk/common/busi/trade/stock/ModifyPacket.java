// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 201.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ModifyPacket extends TradePacket {
	public ModifyPacket() {
		super(103, 201);
	}

	public ModifyPacket(byte[] body) {
		super(body);
	}

	public void setNewPwd(String newPwd) {
		setInfoByParam("new_password", newPwd);
	}

	public void setNewPwdCheck(String newPwdCheck) {
		setInfoByParam("new_password_check", newPwdCheck);
	}

	public void setOldPwd(String oldPwd) {
		setInfoByParam("old_password", oldPwd);
	}

	public void setPwdType(String pwdType) {
		setInfoByParam("password_type", pwdType);
	}
}
