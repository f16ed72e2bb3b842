// SKELETON
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoForexQuery extends TablePacket {
	public InfoForexQuery() { super(0, 0); }
	public InfoForexQuery(byte[] body) { super(body); }
}
