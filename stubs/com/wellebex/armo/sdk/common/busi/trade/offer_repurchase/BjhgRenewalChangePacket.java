// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 7706.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgRenewalChangePacket extends TradePacket {
	public BjhgRenewalChangePacket() {
		super(103, 7706);
	}

	public BjhgRenewalChangePacket(byte[] body) {
		super(body);
	}

	public void setEndDate(String endDate) {
		setInfoByParam("end_date", endDate);
	}

	public void setEntrustDate(String entrustDate) {
		setInfoByParam("entrust_date", entrustDate);
	}

	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}

	public void setQrpChangeType(String qrpChangeType) {
		setInfoByParam("qrp_change_type", qrpChangeType);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
