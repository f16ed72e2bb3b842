/*
 * Quick futures order screen: initViews inflates the layout, then initButtons attaches one shared
 * FuturesKuaiSuClickListener to the buy1 and sell1 rows and the four price buttons, so that one
 * listener receives all six clicks. getAppTitle returns the quick-order title string.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import unnamed.FuturesKuaiSuClickListener;

/**
 * 期货快速委托
 */
public class FuturesKuaiSuWeiTuoActivity extends TradeAbstractActivity{
	/**
	 * Created with the activity, so it already exists when initButtons attaches it.
	 */
	private View.OnClickListener clickListener = new FuturesKuaiSuClickListener(this);
	
	private Button sellPriceSellButton;
	private Button buyPriceSellButton;
	private Button sellPriceBuyButton;
	private Button buyPriceBuyButton;

	private void initButtons() {
		// The two rows are found only to attach the listener and are not kept in fields.
		findViewById(R.id.ftt_buy1_tr).setOnClickListener(clickListener);
		findViewById(R.id.ftt_sell1_tr).setOnClickListener(clickListener);

		buyPriceBuyButton = (Button) findViewById(R.id.buyprice_buy_btn);
		sellPriceBuyButton = (Button) findViewById(R.id.sellprice_buy_btn);
		buyPriceSellButton = (Button) findViewById(R.id.buyprice_sell_btn);
		sellPriceSellButton = (Button) findViewById(R.id.sellprice_sell_btn);
		
		buyPriceBuyButton.setOnClickListener(clickListener);
		sellPriceBuyButton.setOnClickListener(clickListener);
		buyPriceSellButton.setOnClickListener(clickListener);
		sellPriceSellButton.setOnClickListener(clickListener);
	}
	
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_futures_kuaisuweituo_activity);
		initButtons();
	}
	
	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.ftt_kuaisuweituo);
	}


}
