/*
 * Shows the user's saved stock codes one page at a time and reports each page to a
 * StockListCallback. refresh reloads the code array from preferences and the page size from
 * config, keeps the names of the previous items as remarks, and then calls fillList. fillList
 * turns the current window of codes into StockQuote items, rebuilds the CodeInfo list from them
 * and passes both to the listener. prevPage and nextPage shift startIndex by pageSize and refill.
 * requestData runs refresh and then subscribes quotes for the rebuilt code list.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.HomeMyStockModule;
import unnamed.StockQuote;
import unnamed.InfoViewCallback;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;
import unnamed.StockListCallback;

/**
 * Pages through the user's own stocks, pageSize at a time, and hands each page's items and
 * CodeInfo list to the listener along with a quote subscription serial.
 */
public class IndexStockListView extends MovePageListView implements InfoViewCallback {
	/**
	 * Read from config in refresh; fillList, prevPage and nextPage all step through the codes by
	 * this amount.
	 */
	private int pageSize;
	private int startIndex;
	private int totalCount;
	private String[] allCodes;
	private HashMap<String, String> remarks;
	private List<StockQuote> items;
	private StockListCallback listener;
	private Handler handler;
	private ArrayList<CodeInfo> codes;

	public IndexStockListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPageCallback(this);
	}

	public IndexStockListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageCallback(this);
	}

	/**
	 * Builds items for indexes startIndex up to startIndex + pageSize - 1, so with startIndex 10,
	 * pageSize 10 and 25 codes it takes indexes 10 to 19. Codes that parse to null are skipped but
	 * still use up a slot, so a page can hold fewer than pageSize items.
	 */
	private void fillList(boolean paramBoolean) {
		if ((this.allCodes == null) || (this.allCodes.length <= 0)) {
			return;
		}
		this.items.clear();
		for (int i = this.startIndex; (i < this.allCodes.length)
				&& (i - this.startIndex < this.pageSize); i++) {
			String str = this.allCodes[i];
			CodeInfo localCodeInfo = LicenseUtil.parseCodeInfo(str);
			if (localCodeInfo == null) {
				continue;
			}
			StockQuote localIndexQuoteItem = new StockQuote();
			if (this.remarks != null) {
				// The name comes from remarks saved by refresh and is looked up by the raw code
				// string.
				localIndexQuoteItem.setName(this.remarks.get(str));
			}
			localIndexQuoteItem.setCodeInfo(localCodeInfo);
			this.items.add(localIndexQuoteItem);
		}
		buildCodeList();
		if (this.listener != null) {
			// refresh passes true because requestData subscribes on its own afterwards; in that
			// case, or when the page has no codes, the listener gets -1 instead of a subscription
			// serial.
			if ((paramBoolean) || (this.codes.size() == 0)) {
				this.listener.onStocksLoaded(this.items, this.codes, -1);
				return;
			}
			this.listener.onStocksLoaded(this.items, this.codes,
					TradeQuoteRequests.subscribeFieldsForList(this.codes,
							HomeMyStockModule.magicBytes, null, this.handler));
		}
	}

	/**
	 * 按当前条目重建代码列表
	 */
	private int buildCodeList() {
		// Because codes is set just above, this method returns 0 every time.
		if (this.codes == null) {
			this.codes = new ArrayList<CodeInfo>();
		} else {
			this.codes.clear();
		}
		Iterator<StockQuote> iter = this.items.iterator();

		while (iter.hasNext()) {
			StockQuote item = iter.next();
			this.codes.add(item.getCodeInfo());
		}
		return codes == null ? -1 : 0;
	}

	public ArrayList<CodeInfo> getCodes() {
		return codes;
	}

	@Override
	public void prevPage() {
		// When the step would go below zero, startIndex is pinned at 0 and the list is not
		// refilled, so pressing back on the first page does nothing visible.
		startIndex -= pageSize;
		if (startIndex < 0) {
			startIndex = 0;
		} else {
			fillList(false);
			setSelection(0);
		}
	}

	@Override
	public void nextPage() {
		// With totalCount 25 and pageSize 10, startIndex 10 moves on to 20, but at 20 the check 30
		// >= 25 stops paging.
		if (startIndex + pageSize >= totalCount) {
			return;
		} else {
			startIndex += pageSize;
			fillList(false);
			setSelection(0);
		}
	}

	/**
	 * Only the first handler passed in is stored for later pages, but this subscription uses the
	 * handler argument; the result is the request serial, or -1 when there are no items.
	 */
	public int requestData(Handler handler) {
		int requestSerialNo = -1;
		if (this.handler == null) {
			this.handler = handler;
		}
		refresh();
		if (items != null && buildCodeList() != -1) {
			requestSerialNo = TradeQuoteRequests.subscribeFieldsForList(codes,
					HomeMyStockModule.magicBytes, null, handler);
		}
		return requestSerialNo;
	}

	public void refresh() {
		WinnerApplication application = WinnerApplication.getInstance();
		// The page size is read through getTimeout with the key "list_size".
		this.pageSize = application.getConfigService().getTimeout("list_size");
		this.startIndex = 0;
		this.remarks = null;
		this.allCodes = application.getPreferences().getStocks();
		// Throws if getStocks returns null; fillList alone tolerates null.
		this.totalCount = allCodes.length;
		// On the first call the item list is created empty; on later calls the names of the items
		// now shown are saved by code before clearing, so fillList can show them again.
		if (items == null) {
			this.items = new ArrayList<StockQuote>();
		} else if (items.size() > 0) {
			this.remarks = new HashMap<String, String>();
			for (StockQuote item : items) {
				this.remarks.put(item.getCode(), item.getName());
			}
			this.items.clear();
		}
		this.fillList(true);
	}

	public void setListener(StockListCallback callback) {
		listener = callback;
	}
}
