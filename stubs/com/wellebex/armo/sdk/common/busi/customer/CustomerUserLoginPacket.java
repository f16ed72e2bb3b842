// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerUserLoginPacket extends TablePacket {
	public CustomerUserLoginPacket() { super(0, 0); }
	public CustomerUserLoginPacket(byte[] body) { super(body); }
}
