// SKELETON
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFundCompnayQuery extends TablePacket {
	public MacsFundCompnayQuery() { super(0, 0); }
	public MacsFundCompnayQuery(byte[] body) { super(body); }
}
