/*
 * Trade query row without a button that lets the parent read a row's extra data and then sets its
 * default text colour from getTextColor with mode 0.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 按委托买卖方向着色的交易查询行
 */
public class SixInfoViewBsName extends SixTradeView {
	public SixInfoViewBsName(Context context) {
		super(context);
	}

	@Override
	protected void onExtraData(TradeQuery tradeQuery) {
		super.onExtraData(tradeQuery);
		defaultColor = getTextColor(tradeQuery, 0);
	}
}
