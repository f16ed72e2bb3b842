// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsQueryBlockStocksPacket extends TablePacket {
	public MacsQueryBlockStocksPacket() { super(0, 0); }
	public MacsQueryBlockStocksPacket(byte[] body) { super(body); }
}
