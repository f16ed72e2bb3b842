// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsOPRecord extends TablePacket {
	public MacsOPRecord() { super(0, 0); }
	public MacsOPRecord(byte[] body) { super(body); }
}
