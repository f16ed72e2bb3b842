// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade request and answer of subsystem 103, function 28340.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeSuitableSubmitPacket extends TradePacket {
	public TradeSuitableSubmitPacket() {
		super(103, 28340);
	}

	public TradeSuitableSubmitPacket(byte[] body) {
		super(body);
	}

	public String getCorpRiskLevel() {
		return getInfoByParam("corp_risk_level");
	}

	public String getInvestAdvice() {
		return getInfoByParam("invest_advice");
	}

	public String getTotalScore() {
		return getInfoByParam("total_score");
	}

	public void setBatchEntrustInfo(String batchEntrustInfo) {
		setInfoByParam("batch_entrust_info", batchEntrustInfo);
	}
}
