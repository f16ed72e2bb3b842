// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerMobileMaintainPacket extends TablePacket {
	public CustomerMobileMaintainPacket() { super(0, 0); }
	public CustomerMobileMaintainPacket(byte[] body) { super(body); }
}
