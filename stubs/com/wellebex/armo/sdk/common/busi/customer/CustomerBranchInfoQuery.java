// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerBranchInfoQuery extends TablePacket {
	public CustomerBranchInfoQuery() { super(0, 0); }
	public CustomerBranchInfoQuery(byte[] body) { super(body); }
}
