// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerRecommendPacket extends TablePacket {
	public CustomerRecommendPacket() { super(0, 0); }
	public CustomerRecommendPacket(byte[] body) { super(body); }
}
