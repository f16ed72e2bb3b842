// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// subsystem 100, function 206: a page of the stocks of a block, by block name.
package com.wellebex.armo.sdk.common.busi.macs;


public class MacsQueryBlockStocksPacket extends MacsCodeQuery {
	public MacsQueryBlockStocksPacket() {
		super(100, 206);
	}

	public MacsQueryBlockStocksPacket(byte[] body) {
		super(body);
	}

	public void setBlockName(String value) {
		setInfoByParam("block_name", value);
	}

	public void setStart(int value) {
		setInfoByParam("start", Integer.toString(value));
	}
}
