// SKELETON
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoGlobalStockIndexQuery extends TablePacket {
	public InfoGlobalStockIndexQuery() { super(0, 0); }
	public InfoGlobalStockIndexQuery(byte[] body) { super(body); }
}
