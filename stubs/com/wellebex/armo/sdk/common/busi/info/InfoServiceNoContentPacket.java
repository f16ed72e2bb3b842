// SKELETON
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoServiceNoContentPacket extends TablePacket {
	public InfoServiceNoContentPacket() { super(0, 0); }
	public InfoServiceNoContentPacket(byte[] body) { super(body); }
}
