// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 211: the notices in force today: notice_id, title, content, force_show (Y/N),
// url, notice_date (today, yyyy-MM-dd), begin_date, end_date.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsNotificationPacket extends TablePacket {
	public MacsNotificationPacket() {
		super(100, 211);
	}

	public MacsNotificationPacket(byte[] body) {
		super(body);
	}
}
