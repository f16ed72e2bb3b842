// SKELETON
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoServiceNoQuery extends TablePacket {
	public InfoServiceNoQuery() { super(0, 0); }
	public InfoServiceNoQuery(byte[] body) { super(body); }
}
