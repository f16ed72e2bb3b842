// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsStockExQuery extends TablePacket {
	public MacsStockExQuery() { super(0, 0); }
	public MacsStockExQuery(byte[] body) { super(body); }
}
