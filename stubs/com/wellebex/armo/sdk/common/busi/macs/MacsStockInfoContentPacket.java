// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsStockInfoContentPacket extends TablePacket {
	public MacsStockInfoContentPacket() { super(0, 0); }
	public MacsStockInfoContentPacket(byte[] body) { super(body); }
}
