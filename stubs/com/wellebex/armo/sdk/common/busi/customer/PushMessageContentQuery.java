// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class PushMessageContentQuery extends TablePacket {
	public PushMessageContentQuery() { super(0, 0); }
	public PushMessageContentQuery(byte[] body) { super(body); }
}
