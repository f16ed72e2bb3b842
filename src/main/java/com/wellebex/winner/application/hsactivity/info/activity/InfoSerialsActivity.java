/*
 * Paged list of news titles for one column, taken from the "info_service" extra. loadPage shows
 * progress and queries from a row offset, with InfoSerialsMessageHandler as the reply target. The
 * static get and set helpers let code outside the class read and write the private page state.
 * prevPage and nextPage move the offset by pageSize: a zero offset blocks going back, and the
 * hasMore flag, set from outside through setHasMore, blocks going forward. bindAdapterFor shows
 * the chosen titles in an InfoContentPopup.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.InfoContentPopup;
import unnamed.InfoSerialsItemClickListener;
import unnamed.InfoSerialsMessageHandler;
import unnamed.InfoViewCallback;
import unnamed.PageState;
import unnamed.TradeQuoteRequests;

/**
 * 栏目新闻标题列表，支持翻页
 */
public class InfoSerialsActivity extends AbstractActivity implements
		InfoViewCallback  {
	/** 内容查询传过来的serial数据 */
	private String[] serialNos;
	/** 内容查询传过来的title数据 */
	private String[] titles;
	/** 内容查询传过来的sendDate数据 */
	private String[] sendDates;
	/** 列表 */
	private ListView listView;

	/** 内容查询传过来的serviceSite数据 */
	private String serviceSite = "";
	/** 界面标题 */
	private String activityTitle = "";
	/** 分页按钮的状态 */
	private PageState pageState = new PageState();

	/** 分页的起始偏移 */
	private int pageOffset;

	/** 分页中rowCount */
	private int rowCount;

	/** 点击的行index */
	private int pageIndex;

	/** 每页条数 */
	private int pageSize = 20;

	/** 是否有更多数据的标志位 */
	private boolean hasMore;

	/**
	 * Created on the first bindAdapter call and reused for every later page and click.
	 */
	private InfoContentPopup adapter;

	// 新闻标题查询结果的处理
	private Handler handler5 = new InfoSerialsMessageHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new InfoSerialsItemClickListener(this);

	public static int getPageSize(InfoSerialsActivity activity) {
		return activity.pageSize;
	}

	public static int setRowCount(InfoSerialsActivity activity, int rowCount) {
		activity.rowCount = rowCount;
		return rowCount;
	}

	public static void bindAdapterFor(InfoSerialsActivity activity, String[] serialNos, String[] sendDates,
			String[] titles, int rowCount, int pageIndex) {
		activity.bindAdapter(serialNos, sendDates, titles, rowCount, pageIndex);
	}

	public static boolean setHasMore(InfoSerialsActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
		return hasMore;
	}

	public static String[] setSerialNos(InfoSerialsActivity activity, String[] serialNos) {
		activity.serialNos = serialNos;
		return serialNos;
	}

	public static int getRowCount(InfoSerialsActivity activity) {
		return activity.rowCount;
	}

	public static int setPageIndex(InfoSerialsActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
		return pageIndex;
	}

	public static String[] setTitles(InfoSerialsActivity activity, String[] titles) {
		activity.titles = titles;
		return titles;
	}

	public static String[] getSerialNos(InfoSerialsActivity activity) {
		return activity.serialNos;
	}

	public static String[] setSendDates(InfoSerialsActivity activity, String[] sendDates) {
		activity.sendDates = sendDates;
		return sendDates;
	}

	public static String[] getTitles(InfoSerialsActivity activity) {
		return activity.titles;
	}

	public static String[] getSendDates(InfoSerialsActivity activity) {
		return activity.sendDates;
	}

	public static ListView getListView(InfoSerialsActivity activity) {
		return activity.listView;
	}

	public static int getPageIndex(InfoSerialsActivity activity) {
		return activity.pageIndex;
	}

	/**
	 * 上一页
	 */
	@Override
	public void prevPage() {
		// The offset only changes in steps of pageSize starting from 0, so the zero test is enough
		// to detect the first page.
		if (pageOffset == 0) {
			showStatusMessage("已经是第一页了");
		} else {
			// Example: offset 40 with pageSize 20 becomes 20, and that offset is queried again.
			pageOffset -= pageSize;
			loadPage(pageOffset);

		}
	}
	/**
	 * Pushes a page's arrays into the popup. sendDates go in through setContentIds, rowCount
	 * through setPageCount, and pageIndex picks the row to show.
	 */
	private void bindAdapter(String[] serialNos,String[] sendDates,String[] titles,int rowCount,int pageIndex){
		if (adapter == null) {
			adapter = new InfoContentPopup(this);
		}
		adapter.setContentTitles(titles);
		adapter.setContentSerials(serialNos);
		adapter.setContentIds(sendDates);
		adapter.setPageIndex(pageIndex);
		adapter.setPageCount(rowCount);

		adapter.show();
	}

	/**
	 * 下一页
	 */
	@Override
	public void nextPage() {
		if (!hasMore) {
			showStatusMessage("已经是最后一页了");
		} else {

			// The short cast keeps the sum in 16 bits; for offsets below 32767 it changes nothing,
			// so 20 + 20 gives 40.
			pageOffset = (short) (pageOffset + pageSize);
			loadPage(pageOffset);

		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.info_serial_activity);
		listView = (ListView) findViewById(R.id.list);
		Intent intent = getIntent();

		serviceSite = intent.getStringExtra("info_service");
		activityTitle = intent.getStringExtra("activity_title_key");

		listView.setOnItemClickListener(itemClickListener);
		// Clears any state kept by a previous use of this screen before the first query.
		pageState.setState(0);
		// The argument is a row offset, so the first page starts at row 0.
		loadPage(0);
	}

	/**
	 * pageNo is used as a row offset; callers pass pageOffset, which grows by pageSize per page.
	 */
	public void loadPage(int pageNo) {
		showProgress();
		// Asks for one row more than pageSize (21). In InfoServiceMainActivity's handling of the
		// same reply type, that extra row is what shows a further page exists.
		TradeQuoteRequests.querySerialNo(serviceSite, String.valueOf(pageNo),
				pageSize + 1, handler5);

	}

	@Override
	public CharSequence getAppTitle() {
		// A missing "activity_title_key" extra leaves this null, and the base title is used
		// instead.
		if (activityTitle == null)
			return super.getAppTitle();
		else
			return activityTitle;
	}
}
