// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 204: the client versions that the server offers: client_type, version.
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsQueryVersionPacket extends TablePacket {
	public MacsQueryVersionPacket() {
		super(100, 204);
	}

	public MacsQueryVersionPacket(byte[] body) {
		super(body);
	}

	/** Reads the current row by column name. */
	public interface Row {
		String getString(String column);
	}

	public Row getDataset() {
		return new Row() {
			public String getString(String column) {
				return getInfoByParam(column);
			}
		};
	}
}
