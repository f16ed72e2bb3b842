// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsUploadMyStockPacket extends TablePacket {
	public MacsUploadMyStockPacket() { super(0, 0); }
	public MacsUploadMyStockPacket(byte[] body) { super(body); }
}
