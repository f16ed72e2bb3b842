/*
 * Securities trade menu. initViews sets up a tab view with trade and query tabs, plus an "other"
 * tab when any of six ids is enabled. Each tab selection empties the shared tabContainer and
 * refills it with menu items. addFunctionButton adds a tagged item only when SysParamManager
 * enables its id, passing the configured value and this activity as listeners. onClick reads the
 * tag back and requires a login. It then either shows a risk-assessment dialog for the two buy
 * entries or launches the tagged page with buy/sell or purchase/redeem extras.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.widget.HsTabView;

import java.util.HashMap;

import unnamed.ActionItemListener;
import unnamed.ActivityLauncher;
import unnamed.OnTabSelectListener;
import unnamed.CorpValidBuyListener;
import unnamed.RiskBuyConfirmListener;
import unnamed.CorpValidMarginBuyListener;
import unnamed.SysParamManager;
import unnamed.TradeAccountHelper;
import unnamed.ViewRowFactory;

public class StockTradeActivity extends TradeAbstractActivity implements
		ActionItemListener, View.OnClickListener, OnTabSelectListener {

	HsTabView tabView;

	/**
	 * One container is shared by every tab, and each builder empties it first, so only the
	 * selected tab's items are present.
	 */
	private LinearLayout tabContainer;

	/**
	 * Two gates apply: the "-19"/"-20" and "-24"/"-25" pairs need their first id in the
	 * added-function map, and every button also needs its own id enabled in addFunctionButton.
	 * "-17" and "-18" face only the second check.
	 */
	private void addShengouButtons() {
		tabContainer.removeAllViews();
		HashMap<String, String> info = WinnerApplication.getInstance()
				.getManager().getAddedFunctions();
		if (info.containsKey("1-21-4-19")) {
			addFunctionButton(R.drawable.li_trade_shengou,
					"1-21-4-19");
			addFunctionButton(R.drawable.li_trade_shengou,
					"1-21-4-20");
		}
		addFunctionButton(R.drawable.li_trade_shengou,
				"1-21-4-17");
		addFunctionButton(R.drawable.li_trade_shuhui,
				"1-21-4-18");
		if (info.containsKey("1-21-4-24")) {
			addFunctionButton(R.drawable.li_trade_split,
					"1-21-4-24");
			addFunctionButton(R.drawable.li_trade_merge,
					"1-21-4-25");
		}
	}

	/**
	 * Builds the trade tab's buttons: buy, sell, market buy and sell, cancel, and more.
	 */
	protected void buildTradeButtons() {
		tabContainer.removeAllViews();
		addFunctionButton(R.drawable.li_trade_buy,
				"1-21-4-1");
		addFunctionButton(R.drawable.li_trade_sell,
				"1-21-4-2");
		addFunctionButton(R.drawable.li_trade_sjmr,
				"1-21-4-3");
		addFunctionButton(R.drawable.li_trade_sjmc,
				"1-21-4-4");

		addFunctionButton(R.drawable.li_trade_che,
				"1-21-4-5");
		addFunctionButton(R.drawable.li_trade_qzxq,
				"1-21-4-15");
		addFunctionButton(R.drawable.li_rr_rqmc, "1-21-4-28");
		addFunctionButton(R.drawable.li_trade_zqnhg,
				"1-21-4-26");
	}

	/**
	 * Builds the query tab's buttons; "-22" and "-23" appear only when
	 * "1-21-4-19" is in the function map.
	 */
	protected void buildQueryTabButtons() {
		tabContainer.removeAllViews();

		addFunctionButton(R.drawable.li_trade_search,
				"1-21-4-7");
		addFunctionButton(R.drawable.li_trade_search, "1-21-4-6");
		addFunctionButton(R.drawable.li_trade_search,
				"1-21-4-9");
		addFunctionButton(R.drawable.li_trade_search,
				"1-21-4-10");
		addFunctionButton(R.drawable.li_trade_search,
				"1-21-4-8");
		addFunctionButton(R.drawable.li_trade_search,
				"1-21-4-11");

		addFunctionButton(R.drawable.li_trade_search,
				"1-21-4-12");
		addFunctionButton(R.drawable.li_trade_search, "1-21-4-13");
		addFunctionButton(R.drawable.li_trade_search, "1-21-4-14");
		addFunctionButton(R.drawable.li_trade_search, "1-21-4-16");
		addFunctionButton(R.drawable.li_trade_search,
				"1-21-4-26-1");
		// The same added-function check as in addShengouButtons controls "-22" and "-23".
		if (WinnerApplication.getInstance().getManager().getAddedFunctions()
				.containsKey("1-21-4-19")) {
			addFunctionButton(R.drawable.li_trade_search,
					"1-21-4-22");
			addFunctionButton(R.drawable.li_trade_search,
					"1-21-4-23");
		}
	}

	/**
	 * These are the six ids addShengouButtons can add; the tab is added when any one of them is
	 * enabled.
	 */
	protected void addOtherTab() {
		SysParamManager param = WinnerApplication.getInstance().getService();
		boolean enableOther = param
				.isEnabled("1-21-4-19")
				|| param.isEnabled("1-21-4-20")
				|| param.isEnabled("1-21-4-17")
				|| param.isEnabled("1-21-4-18")
				|| param.isEnabled("1-21-4-24")
				|| param.isEnabled("1-21-4-25");
		if (enableOther) {
			tabView.addTabByResId(R.string.filter_other_btn_text,
					R.id.container_scrollview);
		}
	}

	protected void addFunctionButton(int res, String id) {
		SysParamManager param = WinnerApplication.getInstance().getService();
		// Disabled ids add nothing, so a tab can hold fewer items than its builder lists.
		if (param.isEnabled(id)) {
			tabContainer.addView(ViewRowFactory.createTaggedMenuItem(id,
					res, param.getValue(id), this, this));
		}
	}

	@Override
	public void initViews(Bundle bundle) {
		setMarqueeVisibility(View.VISIBLE);
		setContentView(R.layout.stock_trade_main_activity);

		tabView = (HsTabView) findViewById(R.id.tabview);
		tabContainer = (LinearLayout) findViewById(R.id.linear_layout_container);

		// The listener is set before tabs are added, so selections are routed to onTabSelected
		// from the start.
		tabView.setSelectListener(this);

		tabView.addTabByResId(R.string.filter_trade_btn_text,
				R.id.container_scrollview);
		tabView.addTabByResId(R.string.filter_query_btn_text,
				R.id.container_scrollview);

		// Added last, so when present it is the third tab.
		addOtherTab();
	}

	@Override
	public void onTabSelected(CharSequence label, int stringResId) {
		// Dispatch compares string resource ids, not the label text.
		if (stringResId == R.string.filter_trade_btn_text) {
			buildTradeButtons();
		} else if (stringResId == R.string.filter_query_btn_text) {
			buildQueryTabButtons();
		} else if (stringResId == R.string.filter_other_btn_text) {
			addShengouButtons();
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.title_securities_trade);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// Without a login nothing happens; the tag read next is the function id attached by
			// addFunctionButton.
			if (!TradeAccountHelper.isLoggedIn()) {
				return;
			}

			String tag = (String) v.getTag();
			Intent intent = new Intent();
			intent.putExtra("title",
					WinnerApplication.getInstance().getService().getValue(tag));
			if (tag != null) {
				// For buy entries "-1" and "-3", a dialog replaces navigation when all three hold:
				// the account is primary, function "1-21-4-27" is present, and isCorpInvalid
				// returns false. The method returns before launching, and the dialog's buttons
				// take over.
				if (tag.equals("1-21-4-1")) {
					if (WinnerApplication.getInstance().getDataHandler()
							.getCurrentAccount().isPrimary()
							&& WinnerApplication.getInstance().getManager()
									.containsFunction("1-21-4-27")
							&& !TradeAccountHelper.isCorpInvalid()) {
						String title = "风险测评过期";
						String msg = "您的风险承受能力评测已经过期，请重新评测！";
						// A corp_valid_flag of "2" switches to the second title and message; any
						// other value, including a missing one, keeps the first pair.
						boolean unTest = "2".equals(TradeAccountHelper
								.getAccountInfoMap().get("corp_valid_flag"));

						if (unTest) {
							title = "风险测评提示";
							msg = "您尚未进行风险承受能力评测，请先进行评测！";
						}

						new AlertDialog.Builder(this)
								.setTitle(title)
								.setMessage(msg)
								.setNegativeButton("否",
										new CorpValidBuyListener(this))
								.setPositiveButton("是",
										new RiskBuyConfirmListener(this))
								.show();
						return;
					}
					intent.putExtra("trade_is_buy_key", true);

				} else if (tag.equals("1-21-4-2")) {
					intent.putExtra("trade_is_buy_key", false);

				} else if (tag.equals("1-21-4-3")) {

					if (WinnerApplication.getInstance().getDataHandler()
							.getCurrentAccount().isPrimary()
							&& WinnerApplication.getInstance().getManager()
									.containsFunction("1-21-4-27")
							&& !TradeAccountHelper.isCorpInvalid()) {

						String title = "风险测评过期";
						String msg = "您的风险承受能力评测已经过期，请重新评测！";
						// Unlike the plain buy path, hasAccountInfo is checked first, and the
						// negative button uses CorpValidMarginBuyListener.
						boolean unTest = TradeAccountHelper.hasAccountInfo()
								&& "2".equals(TradeAccountHelper
										.getAccountInfoMap().get(
												"corp_valid_flag"));

						if (unTest) {
							title = "风险测评提示";
							msg = "您尚未进行风险承受能力评测，请先进行评测！";
						}

						new AlertDialog.Builder(this)
								.setTitle(title)
								.setMessage(msg)
								.setNegativeButton("否",
										new CorpValidMarginBuyListener(this))
								.setPositiveButton("是",
										new RiskBuyConfirmListener(this))
								.show();
						return;
					}
					intent.putExtra("trade_is_buy_key", true);

				} else if (tag.equals("1-21-4-4")) {
					intent.putExtra("trade_is_buy_key", false);

				} else if (tag.equals("1-21-4-17")) {
					intent.putExtra("PurchaseRedeemFlag", true);
				} else if (tag.equals("1-21-4-18") || tag.equals("1-21-4-20")) {
					intent.putExtra("PurchaseRedeemFlag", false);
				}
				// Every non-null tag not stopped by the dialog reaches the launcher with the built
				// intent.
				ActivityLauncher.openPageWithIntent(this, tag, intent);
			}
		}
	}
}
