// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsSpecialBlockQuery extends TablePacket {
	public MacsSpecialBlockQuery() { super(0, 0); }
	public MacsSpecialBlockQuery(byte[] body) { super(body); }
}
