/*
 * Shows a paged list of stock quotes for the region named by the "secondary_region_name" intent
 * extra. setupData fills the column titles, ids and sort and field parameters, and sets the
 * default sort. It then requests the first page, with regionHandler as the reply target. The
 * static accessors let other classes, such as the handler and sort listener built here with this
 * activity, read and change the page start, reload or refresh the list, and swap codeInfos.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;

import unnamed.RegionDetailListHandler;
import unnamed.RegionDetailPager;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;

public class RegionDetailListActivity extends AbstractBaseHListActivity {
	
	/**
	 * Offset of the first row requested; it starts at 0 and only changes through setPageStart.
	 */
	private int pageStart = 0;
	private int requestPageSize = 20;
	
	private String regionName;
	public boolean hasMoreData;
	
	ArrayList<StockQuote> stockList = new ArrayList<StockQuote>();
	
	public Handler regionHandler = new RegionDetailListHandler(this);

	@Override
	protected void setupData() {
		
		this.titles = new String[] { "证券名称", "最新", "涨幅", "涨跌", "昨收", "成交量", "成交额",
				"最高", "最低", "振幅", "量比", "委比", "换手", "市盈", "市净" };
		// Each id lines up with the title at the same index; the first and the last three titles
		// carry -1.
		this.columnIds = new int[] { -1, 10049, 10057, 10050, 10059, 10171,
				10067, 10053, 10054, 10070, 10060, 10071, -1, -1, -1 };
		this.sortParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 8, 3, 93, 72 };
		this.fieldParams = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 22, 23, 10, 13, 14, 12, 15, 16 };
		// The region comes from the intent and is copied into regionName below; if the extra is
		// absent, both are null and null is passed on as the query region.
		this.sortKey = getIntent().getStringExtra("secondary_region_name");
		this.sortFieldId = 10049;
		this.sortColumnIndex = 1; // the column of 10049 (最新), which shows the sort mark
		this.category = 4353;
		this.regionName = this.sortKey;
		this.useFilter = true;
		this.setSortListener(new RegionDetailPager(this));
		// The first page is requested as soon as setup finishes, before any paging or sorting.
		initMoreMenu();
	}
	
	private void initMoreMenu() {
		showProgress();
		// one more than the page size is requested to detect whether more data follows
		TradeQuoteRequests.queryBlockStocks(regionName, pageStart, requestPageSize+1, regionHandler);
	}

	public static int getPageSize(RegionDetailListActivity a) { return a.requestPageSize; }
	public static int getPageStart(RegionDetailListActivity a) { return a.pageStart; }
	/**
	 * The short argument is widened into the int field, so the start can only be set within short
	 * range.
	 */
	public static void setPageStart(RegionDetailListActivity a, short start) { a.pageStart = start; }
	/**
	 * Re-issues the query with the current pageStart, for example 20 after the first page, asking
	 * again for 21 rows.
	 */
	public static void reloadList(RegionDetailListActivity a) { a.initMoreMenu(); }
	public static void refreshList(RegionDetailListActivity a) { a.refreshData(); }
	public static ArrayList<CodeInfo> getStockList(RegionDetailListActivity a) { return a.codeInfos; }
	public static void setStockList(RegionDetailListActivity a, ArrayList<CodeInfo> list) { a.codeInfos = list; }
}
