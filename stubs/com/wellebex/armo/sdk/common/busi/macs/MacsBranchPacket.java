// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsBranchPacket extends TablePacket {
	public MacsBranchPacket() { super(0, 0); }
	public MacsBranchPacket(byte[] body) { super(body); }
}
