// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsParamUpdatePacket extends TablePacket {
	public MacsParamUpdatePacket() { super(0, 0); }
	public MacsParamUpdatePacket(byte[] body) { super(body); }
}
