// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 28431.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfCashPurchaseCancelPacket extends TradePacket {
	public EtfCashPurchaseCancelPacket() {
		super(103, 28431);
	}

	public EtfCashPurchaseCancelPacket(byte[] body) {
		super(body);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setEntrustDate(String entrustDate) {
		setInfoByParam("entrust_date", entrustDate);
	}

	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}

	public void setEtfcodeType(String etfcodeType) {
		setInfoByParam("etfcode_type", etfcodeType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
