// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsQueryVersionPacket extends TablePacket {
	public MacsQueryVersionPacket() { super(0, 0); }
	public MacsQueryVersionPacket(byte[] body) { super(body); }
}
