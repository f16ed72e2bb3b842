/*
 * Abstract LinearLayout row for stock lists, where each subclass decides how setStock fills the
 * row from one StockQuote.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.StockQuote;

/**
 * 股票列表中一行：setStock 显示一只股票
 */
public abstract class BaseStockView extends LinearLayout {
	public BaseStockView(Context context) {
		super(context);
	}

	public abstract void setStock(StockQuote stock);
}
