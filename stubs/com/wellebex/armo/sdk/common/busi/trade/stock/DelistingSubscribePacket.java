// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 262.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class DelistingSubscribePacket extends TradePacket {
	public DelistingSubscribePacket() {
		super(103, 262);
	}

	public DelistingSubscribePacket(byte[] body) {
		super(body);
	}

	public String getErrorCode() {
		return getInfoByParam("error_code");
	}

	public String getErrorNo() {
		return getHeadParam("error_no");
	}

	public String getErrorResult() {
		return getInfoByParam("error_result");
	}

	public void setBatchInfo(String batchInfo) {
		setInfoByParam("batch_info", batchInfo);
	}
}
