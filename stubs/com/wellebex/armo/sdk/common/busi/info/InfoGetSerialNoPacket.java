// SKELETON
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoGetSerialNoPacket extends TablePacket {
	public InfoGetSerialNoPacket() { super(0, 0); }
	public InfoGetSerialNoPacket(byte[] body) { super(body); }
}
