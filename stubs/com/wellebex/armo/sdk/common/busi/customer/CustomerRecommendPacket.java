// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 20453: a user (mobile_tel2) recommends the app to a friend (mobile_tel).
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerRecommendPacket extends TablePacket {
	public CustomerRecommendPacket() {
		super(101, 20453);
	}

	public CustomerRecommendPacket(byte[] body) {
		super(body);
	}

	public void setActionIn(long value) {
		setInfoByParam("action_in", Long.toString(value));
	}

	public void setMobileTel(String value) {
		setInfoByParam("mobile_tel", value);
	}

	public void setMobileTel2(String value) {
		setInfoByParam("mobile_tel2", value);
	}
}
