// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 28339.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class TradeSuitableQuesQuery extends TradeQuery {
	public TradeSuitableQuesQuery() {
		super(103, 28339);
	}

	public TradeSuitableQuesQuery(byte[] body) {
		super(body);
	}

	public String getChoiceScore() {
		return getInfoByParam("choice_score");
	}

	public String getChoiceText() {
		return getInfoByParam("choice_text");
	}

	public String getQuestionChoice() {
		return getInfoByParam("question_choice");
	}

	public String getQuestionKind() {
		return getInfoByParam("question_kind");
	}

	public String getQuestionNo() {
		return getInfoByParam("question_no");
	}

	public String getQuestionText() {
		return getInfoByParam("question_text");
	}

	public void setOrganFlag(String organFlag) {
		setInfoByParam("organ_flag", organFlag);
	}
}
