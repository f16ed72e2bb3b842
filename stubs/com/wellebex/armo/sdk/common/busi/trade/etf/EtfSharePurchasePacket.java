// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 9835.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfSharePurchasePacket extends TradePacket {
	public EtfSharePurchasePacket() {
		super(103, 9835);
	}

	public EtfSharePurchasePacket(byte[] body) {
		super(body);
	}

	public void setComponentCode(String componentCode) {
		setInfoByParam("component_code", componentCode);
	}

	public void setComponentExchangeType(String componentExchangeType) {
		setInfoByParam("component_exchange_type", componentExchangeType);
	}

	public void setComponentStockAccount(String componentStockAccount) {
		setInfoByParam("component_stock_account", componentStockAccount);
	}
}
