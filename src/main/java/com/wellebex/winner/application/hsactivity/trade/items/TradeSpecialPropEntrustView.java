package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Entrust view for the third-market intent and fixed-price screens: the entrust property is not
 * chosen but set by the screen ("a" intent, "b" fixed price).
 */
public class TradeSpecialPropEntrustView extends TradeNormalEntrustView {

	private String entrustProp;

	public TradeSpecialPropEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeSpecialPropEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setEntrustProp(String entrustProp) {
		this.entrustProp = entrustProp;
	}

	@Override
	public String getEntrustType() {
		return entrustProp == null ? super.getEntrustType() : entrustProp;
	}

	/** The order's price is typed, so the amount queries price it as a limit order does. */
	@Override
	public String getPriceProp() {
		return super.getEntrustType();
	}
}
