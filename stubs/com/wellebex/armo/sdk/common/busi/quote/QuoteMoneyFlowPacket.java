// Stand-in for the network SDK (not the vendor's code), written from the app's callers: today's
// money flow of a code by order size (function 105; pushed after a "105" quote subscription).
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * The code in the head; a row per flow ("flow": 1 all orders, 2 small, 3 medium, 4 large,
 * 5 extra large) with "in", "out" (yuan bought and sold today) and "in_sum", "out_sum" (the same
 * over the last five days). setMoneyFlowDetailFlow picks the row the getters read.
 */
public class QuoteMoneyFlowPacket extends QuotePacket {
	public static final int FUNCTION_ID = 105;

	public QuoteMoneyFlowPacket(byte[] body) {
		super(body);
	}

	public void setMoneyFlowDetailFlow(int flow) {
		for (int i = 0; i < getRowCount(); i++) {
			setIndex(i);
			if (intField("flow") == flow) {
				return;
			}
		}
		setIndex(-1);
	}

	public float getM_amountIn() {
		return floatField("in");
	}

	public float getM_amountOut() {
		return floatField("out");
	}

	public float getM_netAmount() {
		return getM_amountIn() - getM_amountOut();
	}

	public float getM_amountInSum() {
		return floatField("in_sum");
	}

	public float getM_amountOutSum() {
		return floatField("out_sum");
	}

	public float getM_netAmountSum() {
		return getM_amountInSum() - getM_amountOutSum();
	}
}
