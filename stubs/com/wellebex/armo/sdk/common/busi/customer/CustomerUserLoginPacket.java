// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20056: a customer-number login: user_no, password and department;
// answers the customer.
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerUserLoginPacket extends TablePacket {
	public CustomerUserLoginPacket() {
		super(101, 20056);
	}

	public CustomerUserLoginPacket(byte[] body) {
		super(body);
	}

	public void setUserNo(String value) {
		setInfoByParam("user_no", value);
	}

	public void setPasswords(String value) {
		setInfoByParam("password", value);
	}

	public void setDepartNo(String value) {
		setInfoByParam("depart_no", value);
	}
}
