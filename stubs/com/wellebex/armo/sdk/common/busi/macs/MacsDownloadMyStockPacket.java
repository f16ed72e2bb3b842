// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsDownloadMyStockPacket extends TablePacket {
	public MacsDownloadMyStockPacket() { super(0, 0); }
	public MacsDownloadMyStockPacket(byte[] body) { super(body); }
}
