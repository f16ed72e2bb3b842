// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsSiteInfoePacket extends TablePacket {
	public MacsSiteInfoePacket() { super(0, 0); }
	public MacsSiteInfoePacket(byte[] body) { super(body); }
}
