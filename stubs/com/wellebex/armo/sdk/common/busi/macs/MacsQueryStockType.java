// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsQueryStockType extends TablePacket {
	public MacsQueryStockType() { super(0, 0); }
	public MacsQueryStockType(byte[] body) { super(body); }
}
