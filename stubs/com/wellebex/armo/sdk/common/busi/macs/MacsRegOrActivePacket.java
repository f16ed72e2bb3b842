// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsRegOrActivePacket extends TablePacket {
	public MacsRegOrActivePacket() { super(0, 0); }
	public MacsRegOrActivePacket(byte[] body) { super(body); }
}
