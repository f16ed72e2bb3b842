// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20454: binds (action 1) or unbinds the device token of a phone number,
// for pushes.
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerMobileMaintainPacket extends TablePacket {
	public CustomerMobileMaintainPacket() {
		super(101, 20454);
	}

	public CustomerMobileMaintainPacket(byte[] body) {
		super(body);
	}

	public void setMobileTel(String value) {
		setInfoByParam("mobile_tel", value);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}

	public void setDevicetoken(String value) {
		setInfoByParam("device_token", value);
	}

	public void setClientVersion(String value) {
		setInfoByParam("client_version", value);
	}
}
