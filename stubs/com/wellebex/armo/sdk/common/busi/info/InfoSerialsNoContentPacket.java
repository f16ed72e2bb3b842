// SKELETON
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoSerialsNoContentPacket extends TablePacket {
	public InfoSerialsNoContentPacket() { super(0, 0); }
	public InfoSerialsNoContentPacket(byte[] body) { super(body); }
}
