// SKELETON
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class StocksInfoPacket extends TablePacket {
	public StocksInfoPacket() { super(0, 0); }
	public StocksInfoPacket(byte[] body) { super(body); }
}
