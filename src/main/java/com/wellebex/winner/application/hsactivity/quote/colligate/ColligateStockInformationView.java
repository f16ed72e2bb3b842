/*
 * Shows a paged list of information index entries for one stock on top of MovePageListView.
 * loadData shows the activity's progress indicator, puts in an empty InfoTitleAdapter, and queries
 * the index for one stock from pageOffset, with dataCallback to handle the response. Results come
 * back in through the static showPacket and fillTable helpers. showPacket builds an adapter
 * according to type and posts an updater to apply it. fillTable fills a content popup. prevPage
 * and nextPage move pageOffset by pageSize and reload, but only while pagingEnabled is set. They
 * rely on hasMorePages, which is set from outside through setHasMorePages.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;
import com.wellebex.winner.application.widget.MovePageListView;

import unnamed.InfoContentPopup;
import unnamed.InfoViewCallback;
import unnamed.ItemAdapterUpdater;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.InfoItemFormatter;
import unnamed.PacketListAdapter;
import unnamed.InfoTitleAdapter;
import unnamed.StockInformationAdapterUpdater;
import unnamed.StockInformationHandler;
import unnamed.StockItemClickListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * Paged news list for one stock. Type 1 shows items in a PacketListAdapter, and type 0 shows them
 * in an InfoTitleAdapter.
 */
public class ColligateStockInformationView extends MovePageListView implements
		InfoViewCallback {

	/**
	 * Created once in the constructor and passed to every index query that loadData sends.
	 */
	private NetworkListener dataCallback;

	private String[] titles;

	/**
	 * Only nextPage reads this, and only setHasMorePages writes it.
	 */
	private boolean hasMorePages;

	private int tabIndex;

	private String[] subtitles;

	/**
	 * Starts at 20, and every loadData call replaces it with the size passed in.
	 */
	private short pageSize = 20;

	private String[] leftValues;

	private String[] rightValues;

	private String[] extraValues;

	/**
	 * fillTable creates this popup the first time it is needed and reuses it on every later call.
	 */
	private InfoContentPopup dataAdapter;

	private PacketListAdapter<MyStockInfoItemView> itemAdapter;

	private CodeInfo codeInfo;

	/**
	 * Picks the adapter that showPacket builds. Any value other than 0 or 1 makes showPacket do
	 * nothing.
	 */
	private byte type;

	private int pageNo;

	/**
	 * The row offset sent with each query. The page methods shift it by pageSize, and
	 * setPageOffset sets it directly.
	 */
	private short pageOffset;

	private boolean pagingEnabled;

	private String sortKey;

	
	private int stockType;

	public ColligateStockInformationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The handler is given this view, so responses can reach the static helpers further down.
		this.dataCallback = new StockInformationHandler(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The listener and the page callback are wired only once inflation has finished.
		// Registering this view as the page callback sends page movement to prevPage and nextPage.
		setOnItemClickListener(itemClickListener);
		setPageCallback(this);
	}

	/**
	 * 处理并显示资讯索引包
	 * 
	 * @param packet
	 *            资讯索引包
	 */
	private void showPacket(MacsStockInfoIndexPacket packet) {

		if (type == 1) {
			// For type 1 the adapter is built on the calling thread and kept in itemAdapter.
			// ItemAdapterUpdater receives only this view, and getItemAdapter exposes the stored
			// adapter.
			itemAdapter = new PacketListAdapter<MyStockInfoItemView>(
					getContext(), MyStockInfoItemView.class);
			itemAdapter.setTextColor(getResources().getColor(
					R.color.colligate_stock_infomation));
			itemAdapter.setBackgroundRes(R.drawable.geguzixun_bgd);
			itemAdapter.setPacketWithFormatter(packet,
					new InfoItemFormatter(this));
			post(new ItemAdapterUpdater(this));
		} else if (type == 0) {
			// For type 0 the adapter is handed straight to the posted updater, and no field keeps
			// it.
			InfoTitleAdapter adapter = new InfoTitleAdapter(
					getContext(), InfoTitleView.class);
			adapter.setPacket(packet);
			post(new StockInformationAdapterUpdater(this, adapter));
		}
	}

	/**
	 * 填充并显示一个表格
	 * 
	 * @param contentSerials
	 *            serial list
	 * @param contentTitles
	 *            title list
	 * @param contentIds
	 *            id list
	 * @param pageCount
	 *            page count
	 * @param pageIndex
	 *            page index
	 * @param pageKeys
	 *            page keys
	 * @param pageTypes
	 *            page types
	 */
	private void fillTable(String[] contentSerials, String[] contentTitles,
			String[] contentIds, int pageCount, int pageIndex,
			String[] pageKeys, String[] pageTypes) {
		if (dataAdapter == null) {
			dataAdapter = new InfoContentPopup(getContext());
		}
		// Each call replaces the popup's content and page data, then shows it again.
		dataAdapter.setContentIds(contentIds);
		dataAdapter.setContentSerials(contentSerials);
		dataAdapter.setContentTitles(contentTitles);

		dataAdapter.setPageIndex(pageIndex);
		dataAdapter.setPageCount(pageCount);
		// Every call turns typed requests on before the page keys and page types are set.
		dataAdapter.setUseTypedRequest(true);
		dataAdapter.setPageKeys(pageKeys);
		dataAdapter.setPageTypes(pageTypes);

		dataAdapter.show();
		// refresh table
	}

	/** 不获取焦点 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// Returning false refuses focus whatever the direction or previous rectangle.
		return false;
	}

	/**
	 * Set by a field initializer, so the listener exists before the constructor body runs and is
	 * ready for onFinishInflate.
	 */
	AdapterView.OnItemClickListener itemClickListener = new StockItemClickListener(
			this);

	@Override
	public void prevPage() {
		// While paging is disabled, both page methods return without a message or a request.
		if (pagingEnabled) {
			// With pageSize 20, an offset of 40 goes to 20 and then to 0. A further prevPage at 0
			// only shows the first-page toast.
			if (pageOffset == 0) {
				LicenseUtil.showToast("已经是第一页了");
				return;
			} else {
				pageOffset -= pageSize;
				loadData(codeInfo, pageSize);
			}
		}
	}

	@Override
	public void nextPage() {
		if (pagingEnabled) {
			// Only when more data exists does the offset move forward.
			if (hasMorePages) {
				// With pageSize 20, an offset of 0 becomes 20 and the next 20 rows are requested,
				// but only while hasMorePages is true.
				pageOffset += pageSize;
				loadData(codeInfo, pageSize);
			} else {
				LicenseUtil.showToast("已经是最后一页了");
				return;
			}
		}
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/** 载入数据到当前的表格 */
	public void loadData(CodeInfo codeInfo, short pageSize) {
		((AbstractActivity) getContext()).showProgress();
		// The size and code are stored before the query, so later page moves reuse them and
		// getPageSize returns this size.
		this.pageSize = pageSize;
		this.codeInfo = codeInfo;
		// An empty title adapter clears the list while the request is pending.
		InfoTitleAdapter adapter = new InfoTitleAdapter(getContext(),
				InfoTitleView.class);
		setAdapter(adapter);

		// Asks for one row more than pageSize, for example 21 rows when pageSize is 20, starting
		// at pageOffset and ordered by sortKey.
		TradeQuoteRequests.queryStockInfoIndex(codeInfo.getCode(), pageOffset,
				(short) (this.pageSize + 1), dataCallback, sortKey);

	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setPageOffset(short pageOffset) {
		this.pageOffset = pageOffset;
	}

	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}

	/**
	 * Each static setter writes the given value into the view's private field and returns that
	 * value.
	 */
	public static int getStockType(ColligateStockInformationView v) {
		return v.stockType;
	}

	public static int setStockType(ColligateStockInformationView v,
			int stockType) {
		v.stockType = stockType;
		return v.stockType;
	}

	public static void showPacket(ColligateStockInformationView v,
			MacsStockInfoIndexPacket macsStockInfoIndexPacket) {
		v.showPacket(macsStockInfoIndexPacket);
	}

	public static void fillTable(ColligateStockInformationView v,
			String[] contentSerials, String[] contentTitles,
			String[] contentIds, int pageCount, int pageIndex,
			String[] pageKeys, String[] pageTypes) {
		v.fillTable(contentSerials, contentTitles, contentIds, pageCount,
				pageIndex, pageKeys, pageTypes);
	}

	/**
	 * Returns the flag it was given. nextPage reads this flag to decide whether it may advance.
	 */
	public static boolean setHasMorePages(ColligateStockInformationView v,
			boolean b) {
		v.hasMorePages = b;
		return b;
	}

	public static String[] setTitles(ColligateStockInformationView v,
			String[] titles) {
		v.titles = titles;
		return v.titles;
	}

	public static int setTabIndex(ColligateStockInformationView v, int tabIndex) {
		v.tabIndex = tabIndex;
		return v.tabIndex;
	}

	public static short getPageSize(ColligateStockInformationView v) {
		return v.pageSize;
	}

	public static String[] setSubtitles(ColligateStockInformationView v,
			String[] subtitles) {
		v.subtitles = subtitles;
		return v.subtitles;
	}

	public static String[] getTitles(ColligateStockInformationView v) {
		return v.titles;
	}

	public static String[] setLeftValues(ColligateStockInformationView v,
			String[] leftValues) {
		v.leftValues = leftValues;
		return v.leftValues;
	}

	public static String[] getSubtitles(ColligateStockInformationView v) {
		return v.subtitles;
	}

	public static String[] setRightValues(ColligateStockInformationView v,
			String[] rightValues) {
		v.rightValues = rightValues;
		return v.rightValues;
	}

	public static String[] getLeftValues(ColligateStockInformationView v) {
		return v.leftValues;
	}

	public static String[] setExtraValues(ColligateStockInformationView v,
			String[] extraValues) {
		v.extraValues = extraValues;
		return v.extraValues;
	}

	public static String[] getRightValues(ColligateStockInformationView v) {
		return v.rightValues;
	}

	public static String[] getExtraValues(ColligateStockInformationView v) {
		return v.extraValues;
	}

	/**
	 * Returns null until showPacket has run with type 1.
	 */
	public static PacketListAdapter getItemAdapter(ColligateStockInformationView v) {
		return v.itemAdapter;
	}

	public static int getTabIndex(ColligateStockInformationView v) {
		return v.tabIndex;
	}

}
