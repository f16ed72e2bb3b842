// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsStockInfoIndexPacket extends TablePacket {
	public MacsStockInfoIndexPacket() { super(0, 0); }
	public MacsStockInfoIndexPacket(byte[] body) { super(body); }
}
