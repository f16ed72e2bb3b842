/*
 * A paged list of info items for a comma-joined list of stock codes. loadInfo installs a fresh
 * adapter, shows the activity's progress, and sends TradeQuoteRequests.queryStocksInfo with the
 * current offset, asking for one row more than pageSize. Responses go to StocksInfoHandler, while
 * applyPacket runs an InfoListBuilder on the main thread. prevPage and nextPage move offset by
 * pageSize and load again, but only when loadable is set. Helper classes fill the parallel name,
 * code, price, range and volume arrays through the static accessors, and showContent hands those
 * arrays to an InfoContentPopup for the row that was picked.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.info.StocksInfoPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.MovePageListView;

import unnamed.InfoContentPopup;
import unnamed.InfoListBuilder;
import unnamed.InfoViewCallback;
import unnamed.ItemClickHandler;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.PacketListAdapter;
import unnamed.StocksInfoHandler;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 自选资讯页面
 * 
 */
public class MyStockInformationView extends MovePageListView implements
		InfoViewCallback {
	/**
	 * 股票代码列表
	 */
	private String codeList;

	/**
	 * 一页显示的资讯数量
	 */
	private short pageSize = 20;

	/**
	 * 当前偏移量
	 */
	private short offset;

	/**
	 * 当前资讯是否有下一页，用于用户滑动切页
	 */
	private boolean hasNextPage;

	/**
	 * 显示资讯ListView的数据数组
	 */
	private String[] nameArray;
	/**
	 * Parallel to nameArray and the other arrays, and set by helper classes through the static
	 * setters; showContent reads them together.
	 */
	private String[] codeArray;
	private String[] priceArray;
	private String[] rangeArray;
	private String[] volumeArray;
	private InfoContentPopup adapter;

	/**
	 * Receives the responses to the queries sent from loadInfo.
	 */
	private NetworkListener packetCallback = new StocksInfoHandler(this);

	AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);

	private int pageCount;

	private int currentPage;

	private PacketListAdapter<MyStockInfoItemView> infoAdapter;

	/**
	 * Only this constructor sets the listener and selector here; attachViewToParent registers the
	 * listener again in both cases.
	 */
	public MyStockInformationView(Context context) {
		super(context);
		setOnItemClickListener(itemClickListener);
		setSelector(R.drawable.list_selector_background);
	}

	public MyStockInformationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 绑定数据
	 */
	private void bindData(String[] nameArray, String[] codeArray,
			String[] priceArray, int currentPage, int pageCount,
			String[] rangeArray, String[] volumeArray) {

		// Created once, then reused and refilled for each row shown.
		if (null == adapter) {
			adapter = new InfoContentPopup(getContext());
		}

		// Note the mapping: priceArray goes to ids, nameArray to titles, codeArray to serials,
		// rangeArray to page keys and volumeArray to page types.
		adapter.setContentIds(priceArray);
		adapter.setContentTitles(nameArray);
		adapter.setContentSerials(codeArray);
		adapter.setPageCount(pageCount);
		adapter.setPageIndex(currentPage);
		adapter.setUseTypedRequest(true);
		adapter.setPageKeys(rangeArray);
		adapter.setPageTypes(volumeArray);

		adapter.show();

	}

	/**
	 * 跳转到前页
	 * 
	 */
	@Override
	public void prevPage() {
		if (loadable) {
			// At offset 0 only a toast appears and nothing loads.
			if (offset == 0) {
				showToast("已经是第一页了");
			} else {
				// Steps back one page, e.g. offset 40 with pageSize 20 becomes 20, then queries
				// again with the same codes.
				offset -= pageSize;
				loadInfo(codeList, pageSize);
			}
		}
	}

	/**
	 * 跳转到后页
	 * 
	 */
	@Override
	public void nextPage() {
		if (loadable) {
			// hasNextPage is set from outside through setHasNextPage; while false, only a toast
			// appears.
			if (!hasNextPage) {
				showToast("已经是最后一页了");
			} else {
				offset += pageSize;
				loadInfo(codeList, pageSize);
			}
		}
	}

	/**
	 * 显示信息提示
	 * 
	 * @param msg
	 */
	private void showToast(String msg) {
		LicenseUtil.showToast(msg);
	}

	/**
	 * 在主线程中处理资讯数据包
	 * 
	 * @param data
	 */
	private void applyPacket(final StocksInfoPacket data) {
		Runnable rnb = new InfoListBuilder(this, data);
		// Runs the builder at once on the main thread; from any other thread it is posted to this
		// view's message queue.
		if (Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId()) {
			// 如果是主线程
			rnb.run();
		} else {
			post(rnb);
		}
	}

	/**
	 * While false, prevPage and nextPage do nothing at all.
	 */
	private boolean loadable;

	public void loadInfo(String code, short size) {
		// Size 0, or a null or empty code list, clears the list and sends no request; offset is
		// left as it was.
		if (size == 0 || code == null || code.length() == 0) {
			setAdapter(null);
			return;
		}
		// offset is not reset here, so loading a new code list keeps the current offset.
		this.pageSize = size;
		this.codeList = code;
		// A new adapter is set on every load, so the rows of the previous page are dropped before
		// the reply arrives.
		PacketListAdapter<MyStockInfoItemView> mAdapter = new PacketListAdapter<MyStockInfoItemView>(
				getContext(), MyStockInfoItemView.class);
		setAdapter(mAdapter);
		((AbstractActivity) getContext()).showProgress();

		// Asks for one row more than the page, e.g. 21 rows for a page size of 20.
		TradeQuoteRequests.queryStocksInfo(codeList, offset,
				(short) (pageSize + 1), packetCallback);
	}

	@Override
	protected void attachViewToParent(View child, int index,
			ViewGroup.LayoutParams params) {
		super.attachViewToParent(child, index, params);
		// Registers the item listener and page callback again each time a child is attached, which
		// also covers the two-argument constructor.
		setOnItemClickListener(itemClickListener);
		setPageCallback((InfoViewCallback) this);
	}

	public void setLoadable(boolean loadable) {
		this.loadable = loadable;
	}


	public static void setCurrentPage(MyStockInformationView v, int n) { v.currentPage = n; }
	public static int getCurrentPage(MyStockInformationView v) { return v.currentPage; }
	public static short getPageSize(MyStockInformationView v) { return v.pageSize; }
	public static void setHasNextPage(MyStockInformationView v, boolean b) { v.hasNextPage = b; }
	public static void setPageCount(MyStockInformationView v, int n) { v.pageCount = n; }
	public static void setCodeArray(MyStockInformationView v, String[] a) { v.codeArray = a; }
	public static String[] getCodeArray(MyStockInformationView v) { return v.codeArray; }
	public static void setNameArray(MyStockInformationView v, String[] a) { v.nameArray = a; }
	public static String[] getNameArray(MyStockInformationView v) { return v.nameArray; }
	public static void setPriceArray(MyStockInformationView v, String[] a) { v.priceArray = a; }
	public static String[] getPriceArray(MyStockInformationView v) { return v.priceArray; }
	public static void setRangeArray(MyStockInformationView v, String[] a) { v.rangeArray = a; }
	public static String[] getRangeArray(MyStockInformationView v) { return v.rangeArray; }
	public static void setVolumeArray(MyStockInformationView v, String[] a) { v.volumeArray = a; }
	public static String[] getVolumeArray(MyStockInformationView v) { return v.volumeArray; }
	public static void handlePacket(MyStockInformationView v, StocksInfoPacket p) { v.applyPacket(p); }
	public static void showToastFor(MyStockInformationView v, String msg) { v.showToast(msg); }
	public static PacketListAdapter getInfoAdapter(MyStockInformationView v) { return v.infoAdapter; }
	public static void setInfoAdapter(MyStockInformationView v, PacketListAdapter a) { v.infoAdapter = a; }
	/** Opens the content of one news row, with paging over the rows of this page. */
	public static void showContent(MyStockInformationView v, int row) {
		// The row is passed as the page index and the page count is the smaller of the row count
		// and pageSize, e.g. 21 names with pageSize 20 gives 20.
		v.bindData(v.nameArray, v.codeArray, v.priceArray, row, Math.min(v.nameArray.length, v.pageSize),
				v.rangeArray, v.volumeArray);
	}
}
