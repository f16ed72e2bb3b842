// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 51206: names the recommender (sales_mobile) of a registering phone
// number.
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerUserInfoAccomplishPacket extends TablePacket {
	public CustomerUserInfoAccomplishPacket() {
		super(101, 51206);
	}

	public CustomerUserInfoAccomplishPacket(byte[] body) {
		super(body);
	}

	public void setSalesMobile(String value) {
		setInfoByParam("sales_mobile", value);
	}

	public void setMobileTel(String value) {
		setInfoByParam("mobile_tel", value);
	}

	/** The answer's error number (0: none). */
	public long getErrorNo() {
		return Long.parseLong(getHeadParam("error_no"));
	}
}
