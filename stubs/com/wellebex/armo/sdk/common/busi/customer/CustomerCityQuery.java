// SKELETON
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class CustomerCityQuery extends TablePacket {
	public CustomerCityQuery() { super(0, 0); }
	public CustomerCityQuery(byte[] body) { super(body); }
}
