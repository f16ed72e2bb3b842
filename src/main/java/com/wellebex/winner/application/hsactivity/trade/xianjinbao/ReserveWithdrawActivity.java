/*
 * Screen for withdrawing reserved cash positions. On open it sends the reserved-records query and
 * then the product registration query, both answered on queryHandler, and attaches
 * ReserveRegisterClickListener to the withdraw button. The reserved-records and reserved-date
 * queries store their request id in the public requestId, so it holds whichever of those two was
 * sent last; the registration query's id is not kept. The type spinner and label are set only
 * through the static setters.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedDateQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.ReserveRegisterClickListener;
import unnamed.ReserveWithdrawEventHandler;
import unnamed.TradeQuoteRequests;

/**
 * 提取资金预留仓位
 * 
 * 
 */
public class ReserveWithdrawActivity extends AbstractActivity {
	private Spinner typeSpinner;
	private TextView typeLabel;
	private ListView listView;
	/**
	 * Public, and read by queryReservedDate. Set it before triggerReservedDateQuery, or the query
	 * carries null.
	 */
	public String stockCode;
	public int requestId;

	private String successMessage = "提交成功";

	private Handler queryHandler = new ReserveWithdrawEventHandler(this);

	/**
	 * 查询产品登记信息
	 */
	private void queryProductRegistration() {
		showProgress();
		TradeQuoteRequests.sendTablePacket(new CashProductRegQuery(), queryHandler, false);
	}

	/**
	 * 按代码查询预留日期
	 */
	private void queryReservedDate() {

		showProgress();
		CashReservedDateQuery packet = new CashReservedDateQuery();
		packet.setStockCode(stockCode);
		// Overwrites requestId, and a later queryReservedRecords replaces it again.
		requestId = TradeQuoteRequests.sendTablePacket(packet, queryHandler, false);

	}

	/**
	 * 查询预留记录
	 */
	private void queryReservedRecords() {
		showProgress();
		requestId = TradeQuoteRequests.sendTablePacket(new CashReservedQuery(), queryHandler, false);
	}


	@Override
	public void initViews(Bundle savedState) {
		setContentView(R.layout.trade_cash_reserve_withdraw);

		Button resWithdraw = (Button) findViewById(R.id.btn_reservew_withdraw);
		listView = (ListView) findViewById(R.id.listView1);
		// Both requests are sent back to back on one handler. requestId keeps the records query's
		// id, because the registration query's id is discarded.
		queryReservedRecords();
		queryProductRegistration();

		resWithdraw.setOnClickListener(new ReserveRegisterClickListener(this));
	}

	public static Handler getQueryHandler(ReserveWithdrawActivity a) { return a.queryHandler; }
	public static ListView getListView(ReserveWithdrawActivity a) { return a.listView; }
	public static String getSuccessMessage(ReserveWithdrawActivity a) { return a.successMessage; }
	public static TextView getTypeLabel(ReserveWithdrawActivity a) { return a.typeLabel; }
	public static void setTypeLabel(ReserveWithdrawActivity a, TextView typeLabel) { a.typeLabel = typeLabel; }
	public static Spinner getTypeSpinner(ReserveWithdrawActivity a) { return a.typeSpinner; }
	public static void setTypeSpinner(ReserveWithdrawActivity a, Spinner typeSpinner) { a.typeSpinner = typeSpinner; }
	public static void triggerReservedDateQuery(ReserveWithdrawActivity a) { a.queryReservedDate(); }
	public static void triggerReservedQuery(ReserveWithdrawActivity a) { a.queryReservedRecords(); }

}
