// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsMoneyExchangeQuery extends TablePacket {
	public MacsMoneyExchangeQuery() { super(0, 0); }
	public MacsMoneyExchangeQuery(byte[] body) { super(body); }
}
