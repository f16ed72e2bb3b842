/*
 * Shows the futures trading menu as a column of icon-and-label rows built by ViewRowFactory, each
 * wired to one shared FuturesTradeMenuListener. initViews sets the layout and sends the futures
 * account query, whose result goes to ResultHandler. It also reads the requested mode from the
 * launching Intent into the static tradeType. onResume clears the container and rebuilds it: mode
 * 2 gets four bank transfer rows, and any other mode gets the ten futures rows. getAppTitle picks
 * the title from the same mode, and the two dialog listener getters hand out new listeners bound
 * to this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import unnamed.FuturesTradeMenuListener;
import unnamed.NegativeClickListener;
import unnamed.OnTabSelectListener;
import unnamed.CloseDialogListener;
import unnamed.ResultHandler;
import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

/**
 * 期货
 */
public class FuturesTradeActivity extends TradeAbstractActivity implements OnTabSelectListener {
	/**
	 * Static, so it is shared by all instances of this activity and keeps the last value read from
	 * an Intent. A value of 2 selects the transfer menu and title; every other value selects the
	 * futures menu.
	 */
	public static int tradeType = 1;
	private LinearLayout containerLayout = null;

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_futures_main_activity);

		// The account query result arrives through handler, which is set up in a field initializer
		// before initViews runs.
		TradeQuoteRequests.queryFutsAccount(handler);
		Intent intent = getIntent();
		// A missing TradeType extra gives 1, the futures mode. The value must be set here, before
		// onResume, which chooses the rows from it.
		tradeType = intent.getIntExtra("TradeType", 1);
		containerLayout = (LinearLayout) findViewById(R.id.linear_layout_container_1);
		// These eight rows show only until the first onResume, which removes them and adds the
		// list for the current mode.
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_sjmr, R.string.ftt_putongweituo,
				this, clickListener));
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_che, R.string.ftt_chacheweituo, this,
				clickListener));
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_bjhg_dangriweituo, R.string.ftt_dangriweituo,
				this, clickListener));
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_futures_today_deal,
				R.string.ftt_dangrichengjiao, this, clickListener));
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_search, R.string.ftt_chaxunzijin,
				this, clickListener));
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_search, R.string.ftt_chaxunchicang,
				this, clickListener));
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_bjhg_history_entrust,
				R.string.ftt_lishiweituo, this, clickListener));
		containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_futures_his_deal,
				R.string.ftt_lishichengjiao, this, clickListener));
	}

	@Override
	public CharSequence getAppTitle() {
		CharSequence seq = "期货交易";
		// Only 2 changes the title; for example, a TradeType of 1 or 3 both keep "期货交易".
		switch (tradeType) {
		case 2:
			seq = "银期转账";
			break;
		default:
			break;
		}
		return seq;
	}

	/**
	 * Both are field initializers, so they exist before initViews and onResume use them. The same
	 * instances are shared by every menu row.
	 */
	private View.OnClickListener clickListener = new FuturesTradeMenuListener(this);
	private Handler handler = new ResultHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		// Clearing first keeps each resume from adding a second copy of the rows to those already
		// in the container.
		containerLayout.removeAllViews();
		if (tradeType == 2) {
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_bank2stock,
					R.string.fft_banktofutures, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_stock2bank,
					R.string.fft_futurestobank, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_adngrizhuanzhang,
					R.string.fft_turnflow, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_yue, R.string.fft_bankbalance,
					this, clickListener));
		} else {
			containerLayout = (LinearLayout) findViewById(R.id.linear_layout_container_1);
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_sjmr, R.string.ftt_putongweituo,
					this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_che, R.string.ftt_chacheweituo,
					this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_bjhg_dangriweituo,
					R.string.ftt_dangriweituo, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_futures_today_deal,
					R.string.ftt_dangrichengjiao, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_search,
					R.string.ftt_chaxunzijin, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_search,
					R.string.ftt_chaxunchicang, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_bjhg_history_entrust,
					R.string.ftt_lishiweituo, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_futures_his_deal,
					R.string.ftt_lishichengjiao, this, clickListener));
			// the quick order and the bill, which the menu listener opens, get their rows too
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_sjmr,
					R.string.ftt_kuaisuweituo, this, clickListener));
			containerLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_search,
					R.string.ftt_zhangdan, this, clickListener));
		}
	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		// Each call returns a new listener bound to this activity; no listener instance is cached.
		return new CloseDialogListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		// Likewise, each call creates a fresh NegativeClickListener.
		return new NegativeClickListener(this);
	}
}
