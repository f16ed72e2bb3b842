// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerUserInfoAccomplishPacket extends TablePacket {
	public CustomerUserInfoAccomplishPacket() { super(0, 0); }
	public CustomerUserInfoAccomplishPacket(byte[] body) { super(body); }
}
