// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 101, function 52811: the text of a message-center message, by its msg_id.
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class PushMessageContentQuery extends TablePacket {
	public PushMessageContentQuery() {
		super(101, 52811);
	}

	public PushMessageContentQuery(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("msg_id", value);
	}

	public String getContent() {
		return getInfoByParam("vc_content");
	}
}
