// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class PushMessageListQuery extends TablePacket {
	public PushMessageListQuery() { super(0, 0); }
	public PushMessageListQuery(byte[] body) { super(body); }
}
