/*
 * Shows balance rows split by currency tabs. onQueryResult keeps the reply in query and adds a tab
 * for each recognised money_type code, then selectMoneyType shows the list only if a row carries
 * the chosen type. The starting type comes from the intent extra money_type_key, with 0 as the
 * default. setMoneyType lets outside listener classes switch the type, and when no reply is held
 * yet, selecting a type sends the query instead.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.widget.HsTabView;

import unnamed.ActionItemListener;
import unnamed.MoneyTabListener;
import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

public class STMoneyActivity extends TradeAbstractListActivity
{
	protected int moneyType;
	private HsTabView tabView;
	private ActionItemListener tabListener = new MoneyTabListener(this);

	public static void setMoneyType(STMoneyActivity ins, int moneyType)
	{
		ins.selectMoneyType(moneyType);
	}

	/**
	 * For example, with rows of money_type 0 and 1 and a request for 1, row 0 is skipped and the
	 * list is built at row 1. The query's cursor stays on the matching row while the rows are
	 * built.
	 */
	private void selectMoneyType(int moneyType)
	{
		try
		{
			// Clearing first keeps the previous type's rows from staying on screen. Any exception
			// from setting a null adapter is ignored.
			setAdapter((ListAdapter) null);
		}
		catch (Exception e)
		{
		}
		this.moneyType = moneyType;
		if (query != null)
		{
			boolean found = false;
			for (int i = 0; i < query.getRowCount(); i++)
			{
				query.setIndex(i);
				String value = query.getInfoByParam("money_type");
				int type = -1;
				try
				{
					type = Integer.parseInt(value);
				}
				catch (Exception e)
				{
				}
				// a row without a parsable type on the last line counts as the requested type
				if (type == -1)
				{
					if (i == query.getRowCount() - 1)
						type = this.moneyType;
				}
				if (type == this.moneyType)
				{
					setAdapter(ViewRowFactory.buildTradeRows(getApplicationContext(), query));
					found = true;
					break;
				}
			}
			// Runs after the loop, so the message appears whenever no row matched the requested type.
			if (!found)
			{
				showStatusMessage("没有该种资金信息");
				setAdapter((ListAdapter) null);
			}
		}
		else
		{
			queryData();
		}
	}

	@Override
	protected boolean queryData()
	{
		showProgress();
		TradeQuoteRequests.queryMoneyDetailAll((Handler) rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		selectedIndex2 = 405;
		setContentView(R.layout.trade_stock_money_activity);

		// initViews does not call the base setup and sends the first query itself at the end.
		Intent intent = getIntent();
		moneyType = intent.getIntExtra("money_type_key", 0);

		tabView = (HsTabView)findViewById(R.id.tabview);
		tabView.setSelectListener(tabListener);
		titleKey = "1-21-4-7";
		queryData();
	}

	/**
	 * Empty override, so a tap on a balance row does nothing.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{

	}

	@Override
	protected void onQueryResult(byte[] data, int errorno)
	{
		query = new TradeQuery(data);
		query.setFunctionId(errorno);

		if (query == null || query.getAnsDataObj() == null)
			return;
		tabView.reset();
		// Only codes 0, 1 and 2 add a tab. Other or unparsable values add none, but
		// selectMoneyType can still match such a row.
		for (int i = 0; i < query.getRowCount(); i++)
		{
			query.setIndex(i);
			String value = query.getInfoByParam("money_type");
			try
			{
				int type = Integer.parseInt(value);
				if (type == 0)
					tabView.addTabByResId(R.string.mt_RenMinBi, android.R.id.list);
				else if (1 == type)
					tabView.addTabByResId(R.string.mt_MeiYuan, android.R.id.list);
				else if (2 == type)
					tabView.addTabByResId(R.string.mt_GangBi, android.R.id.list);
			}
			catch (Exception e)
			{
			}

		}
		selectMoneyType(moneyType);
	}

}
