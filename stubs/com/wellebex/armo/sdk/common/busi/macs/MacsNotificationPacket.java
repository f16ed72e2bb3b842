// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsNotificationPacket extends TablePacket {
	public MacsNotificationPacket() { super(0, 0); }
	public MacsNotificationPacket(byte[] body) { super(body); }
}
