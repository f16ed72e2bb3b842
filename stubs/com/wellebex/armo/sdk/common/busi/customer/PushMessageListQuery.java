// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 52808: the messages of a phone number, newest first (msg_id, vc_title,
// vc_abstract, l_create_time).
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class PushMessageListQuery extends TablePacket {
	public PushMessageListQuery() {
		super(101, 52808);
	}

	public PushMessageListQuery(byte[] body) {
		super(body);
	}

	public String getTitle() {
		return getInfoByParam("vc_title");
	}

	public String getCreateTime() {
		return getInfoByParam("l_create_time");
	}
}
