// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsStockNeighborQuery extends TablePacket {
	public MacsStockNeighborQuery() { super(0, 0); }
	public MacsStockNeighborQuery(byte[] body) { super(body); }
}
