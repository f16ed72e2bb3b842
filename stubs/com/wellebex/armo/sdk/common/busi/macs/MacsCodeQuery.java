// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsCodeQuery extends TablePacket {
	public MacsCodeQuery() { super(0, 0); }
	public MacsCodeQuery(byte[] body) { super(body); }
}
