/*
 * Provides the base for trade list screens filtered by a start and end date. initViews wires two
 * non-typing date fields and the query button to one click listener and fills a default range.
 * queryData validates the range and then hands off to the subclass's doQuery, and showQueryResult
 * turns the returned packet into a list adapter. The date column shown in the rows is resolved per
 * function number through a static table, with "date" as the fallback. Static accessors expose the
 * inherited active date field, the one a date picker fills.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.TradeDateClickListener;
import unnamed.WithDateSetListener;
import unnamed.LicenseUtil;
import unnamed.PacketListAdapter;
import unnamed.TableFieldReader;

public abstract class TradeWithDateActivity extends TradeAbstractListActivity {
	
	// 带有日期界面输入的Activity
	// 带有日期控件的,包括开始日期和终止日期,同时包括查询按钮.
	protected LinearLayout dateInputLayout;
	protected EditText startDateEdit;
	protected EditText endDateEdit;
	protected String dateFieldName;
	/**
	 * When set, the plain row adapter formats rows through this reader instead of by date field
	 * name.
	 */
	protected TableFieldReader bsName;
	protected String dateText = "";
	
	// 功能号对应的日期字段名
	protected static HashMap<String,String> dateFieldByCode = new HashMap<String, String>();
	
	static{
		// Keys are function numbers written as decimal strings; values are the response column
		// that holds each row's date.
		dateFieldByCode.put("1012", "entrust_time");
		dateFieldByCode.put("418", "date");
		dateFieldByCode.put("721", "init_date");
		dateFieldByCode.put("720", "init_date");
		dateFieldByCode.put("706", "init_date");
		dateFieldByCode.put("421", "entrust_date");
		dateFieldByCode.put("728", "init_date");
		dateFieldByCode.put("7450", "date");
		dateFieldByCode.put("7452", "date");
		dateFieldByCode.put("1507", "init_date");
		dateFieldByCode.put("1505", "init_date");
		dateFieldByCode.put("411", "date");
		dateFieldByCode.put("7722", "curr_date");
		dateFieldByCode.put("412", "business_date");
		dateFieldByCode.put("406", "date");
		dateFieldByCode.put("308", "date");
		dateFieldByCode.put("414", "date");
	}
	
	/**
	 * One listener instance serves both date fields and the query button.
	 */
	private View.OnClickListener dateClickListener = new TradeDateClickListener(this);
	
	/**
	 * Returns whole days from smdate to bdate, both yyyyMMdd. The millisecond difference is
	 * divided by 86400000 and truncated, so dates seven days apart give 7 and an earlier bdate
	 * gives a negative count. A string that does not parse, including an empty one, yields 0.
	 */
	public static int daysBetween(String smdate,String bdate) {
	    SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
	    int betweenDays = 0;
	    try {
	        Date d1=sdf.parse(smdate);
	        Date d2=sdf.parse(bdate);

	        long between = (d2.getTime() - d1.getTime()) / (24 * 3600 * 1000);
	        betweenDays = (int) between;
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    return betweenDays;
	}
	
	protected abstract boolean doQuery();

	/**
	 * The ordering checks run only when both fields are non-blank; yyyyMMdd text compares
	 * correctly as integers because the digits run from year down to day. With a blank field the
	 * checks are skipped and daysBetween returns 0, so the query still goes ahead. Returns false
	 * on any failed check, an over-long range or a doQuery exception.
	 */
	@Override
	public final boolean queryData() {
		boolean checkOk = false;
		String startDateString = startDateEdit.getText().toString();
		String endDateString = endDateEdit.getText().toString();
		String nowString = "";

		// 判断日期非法情况，起始日大于结束日。
		// 判断到今天时间为止
		if (startDateString.trim().length() > 0
				&& endDateString.trim().length() > 0) {
			int startInt = Integer.parseInt(startDateString);
			int endInt = Integer.parseInt(endDateString);
			nowString = LicenseUtil.formatDate(Calendar
					.getInstance());
			int nowInt = Integer.parseInt(nowString);
			if (endInt < startInt) {
				showMessage("截止时间不能早于起始时间！");
				return checkOk;
			}
			if (nowInt < startInt) {
				showMessage("起始时间不能晚于当前时间！");
				return checkOk;
			}
			if (nowInt < endInt) {
				showMessage("截止时间不能晚于当前时间！");
				return checkOk;
			}
		}
		
		// A range over 30 days only shows a message; the list is left as it is and false is
		// returned.
		if(daysBetween(startDateString, endDateString) > 30){
			showMessage("查询间隔不超过30天！");
		} else {
			// Clears the previous rows before the new request so stale results are not shown while
			// it runs.
			setAdapter((ListAdapter) null);

			try {
				checkOk = doQuery();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return checkOk;
	}

	/**
	 * 设置默认的查询日期范围
	 */
	protected void setDefaultDateRange() {
		// The end date is yesterday and the start date is seven days before that, a 7-day range
		// that passes the 30-day limit. Month and day are zero-padded to two digits, so month
		// index 2 becomes "03" and day 5 becomes "05".
		long curTime = System.currentTimeMillis();
		curTime -= 86400000L;

		Date date1 = new Date(curTime);

		Calendar ca = Calendar.getInstance();
		ca.setTime(date1);

		String eString = String.valueOf(ca.get(Calendar.YEAR))
				+ ((ca.get(Calendar.MONTH) + 1) > 9 ? String.valueOf((ca
						.get(Calendar.MONTH) + 1)) : "0"
						+ String.valueOf((ca.get(Calendar.MONTH) + 1)))
				+ (ca.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(ca
						.get(Calendar.DAY_OF_MONTH)) : "0"
						+ String.valueOf(ca.get(Calendar.DAY_OF_MONTH)));

		Date date2 = new Date(curTime - 86400000L * 7);
		ca.setTime(date2);
		String sString = String.valueOf(ca.get(Calendar.YEAR))
				+ ((ca.get(Calendar.MONTH) + 1) > 9 ? String.valueOf((ca
						.get(Calendar.MONTH) + 1)) : "0"
						+ String.valueOf((ca.get(Calendar.MONTH) + 1)))
				+ (ca.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(ca
						.get(Calendar.DAY_OF_MONTH)) : "0"
						+ String.valueOf(ca.get(Calendar.DAY_OF_MONTH)));

		startDateEdit.setText(sString);
		endDateEdit.setText(eString);
	}

	/**
	 * 创建页面视图并初始化
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_withdate_activity);
		dateInputLayout = (LinearLayout) findViewById(R.id.date_input);
		startDateEdit = (EditText) findViewById(R.id.startdateET);
		endDateEdit = (EditText) findViewById(R.id.enddateET);

		// Input type 0 and no focus keep the soft keyboard away, so a tap reaches
		// dateClickListener instead of editing the text.
		startDateEdit.setInputType(0);
		startDateEdit.setOnClickListener(dateClickListener);
		startDateEdit.setFocusable(false);
		endDateEdit.setInputType(0);
		endDateEdit.setOnClickListener(dateClickListener);
		endDateEdit.setFocusable(false);
		Button queryButton = (Button) findViewById(R.id.search_btn);
		queryButton.setOnClickListener(dateClickListener);

		// Runs before super.initViews so both fields already hold a range when the base class
		// setup runs.
		setDefaultDateRange();
		super.initViews(savedInstanceState);
	}

	/**
	 * 当一次查询结束,如果查询结果内容有则把查询结果显示到屏幕上。
	 */
	@Override
	protected void showQueryResult(TradeQuery q) {
		fillTitles(q);
		// The date field name is resolved once from the current function number in selectedIndex2
		// and kept for later results.
		if (LicenseUtil.isEmpty(dateFieldName)){
			dateFieldName = getDateFieldFor(selectedIndex2);
		}
		// Button rows carry the subclass's click listener and button title; plain rows use the
		// bsName formatter when present, otherwise the date field name.
		if (useButtonView) {
			PacketListAdapter<SixTradeButtonView> adapter = new PacketListAdapter<SixTradeButtonView>(
					getApplicationContext(), SixTradeButtonView.class);
			adapter.setPacketWithListener(q, getButtonClickListener(),
					getButtonTitle(), dateFieldName);
			setAdapter(adapter);
		} else {
			PacketListAdapter<SixInfoViewBsName> adapter = new PacketListAdapter<SixInfoViewBsName>(
					getApplicationContext(), SixInfoViewBsName.class);
			if(bsName != null){
				adapter.setPacketWithFormatter(q, bsName);
			} else {
				adapter.setPacketByParam(q,  dateFieldName);
			}
			setAdapter(adapter);
		}
	}
	
	/**
	 * 通过功能号,获取日期字段名称
	 * @param key 功能号
	 */
	public static String getDateFieldFor(int key){
		// For example, 1012 maps to "entrust_time", and any function number absent from the table,
		// such as 999, falls back to "date".
		String funcNo = String.valueOf(key);
		String fieldName;
		if (!LicenseUtil.isEmpty(funcNo) && dateFieldByCode.containsKey(funcNo)) {
			fieldName = dateFieldByCode.get(funcNo);
		} else {
			fieldName = "date";
		}
		return fieldName;
	}

	/**
	 * The picker result is delivered to WithDateSetListener, which is given this activity.
	 */
	@Override
	protected DatePickerDialog.OnDateSetListener createDateSetListener() {
		return new WithDateSetListener(this);
	}
	
	/**
	 * Static access to the inherited dateInput field, the date field a picker is currently
	 * filling; the setter returns the value it stores.
	 */
	public static EditText getActiveDateEdit(TradeWithDateActivity that) {
		return that.dateInput;
	}
	
	public static EditText setActiveDateEdit(TradeWithDateActivity that,
			EditText dateInput) {
		return that.dateInput = dateInput;
	}

}
