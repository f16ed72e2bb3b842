/*
 * Looks up information serials for a query key page by page through
 * TradeQuoteRequests.querySerialNo, with replies going to an InfoSerialsHandler that is given this
 * view. A PageState keeps the page keys and the page size, and pageIndex selects which key the
 * next or previous request uses. Static get, set, increment and decrement helpers open the private
 * fields to outside classes that receive this view, such as the handler, the item click listener
 * and the cancel listener. Each request first shows a loading dialog, and forwardPaging records
 * the direction of the request that is under way.
 */
package com.wellebex.winner.application.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.AdapterView;

import unnamed.InfoContentPopup;
import unnamed.InfoSerialsHandler;
import unnamed.InfoSerialsItemClickListener;
import unnamed.InfoTitleAdapter;
import unnamed.InfoViewCallback;
import unnamed.LicenseUtil;
import unnamed.LoadingCancelListener;
import unnamed.PageState;
import unnamed.TradeQuoteRequests;

public class InfoSerialsListView extends MovePageListView implements InfoViewCallback {

	public static int setColIndex(InfoSerialsListView infoSerialsListView, int i) {
		infoSerialsListView.colIndex = i;
		return i;
	}

	private InfoContentPopup adapter;
	private Context context;
	/** 列号 */
	private int colIndex;
	private ProgressDialog loadingDialog;
	private InfoTitleAdapter resultData;
	private String[] codeNames;
	private String[] codeValues;
	private String[] codeTypes;
	/** 行号 */
	private int rowIndex;
	/** 当前页码 */
	private int pageIndex;
	/** 查询码 */
	private String queryKey = "";
	private Handler handler;
	private AdapterView.OnItemClickListener itemClickListener;
	private PageState pager;
	/** Whether the request under way goes forward (search, next page) or back (previous page). */
	private boolean forwardPaging = true;

	public static InfoTitleAdapter getResultData(InfoSerialsListView infoSerialsListView) {
		return infoSerialsListView.resultData;
	}

	public static InfoTitleAdapter setResultData(InfoSerialsListView infoSerialsListView,
			InfoTitleAdapter data) {
		infoSerialsListView.resultData = data;
		return data;
	}

	public static void callShowMessage(InfoSerialsListView infoSerialsListView, String msg) {
		infoSerialsListView.showMessage(msg);
	}

	public static void callBindAdapter(InfoSerialsListView view, String[] serials, String[] titles,
			String[] ids, int pageCount, int page) {
		view.bindAdapter(serials, titles, ids, pageCount, page);
	}

	private void bindAdapter(String[] serials, String[] titles, String[] ids,
			int pageCount, int page) {
		// The popup is created once and reused; every bind replaces its ids, serials, titles and
		// page numbers, and then shows it again.
		if (adapter == null) {
			adapter = new InfoContentPopup(context);
		}
		adapter.setContentIds(ids);
		adapter.setContentSerials(serials);
		adapter.setContentTitles(titles);
		adapter.setPageIndex(page);
		adapter.setPageCount(pageCount);
		adapter.show();
	}

	public static String[] setCodeNames(InfoSerialsListView view, String[] names) {
		view.codeNames = names;
		return names;
	}

	public static int setRowIndex(InfoSerialsListView infoSerialsListView, int i) {
		infoSerialsListView.rowIndex = i;
		return i;
	}

	private void showLoading() {
		// The dialog is built on first use and kept; its cancel button is a LoadingCancelListener
		// that is given this view.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(getContext());
			loadingDialog.setMessage("加载数据,请稍候……");
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(true);
			loadingDialog.setButton("取消",new LoadingCancelListener(this));
		}
		loadingDialog.show();
	}

	public static String[] getCodeNames(InfoSerialsListView infoSerialsListView) {
		return infoSerialsListView.codeNames;
	}

	public static String[] setCodeValues(InfoSerialsListView infoSerialsListView,
			String[] values) {
		infoSerialsListView.codeValues = values;
		return values;
	}

	private void showMessage(String msg) {
		LicenseUtil.showToast(msg);
	}

	public static String[] getCodeTypes(InfoSerialsListView infoSerialsListView) {
		return infoSerialsListView.codeTypes;
	}

	public static String[] setCodeTypes(InfoSerialsListView infoSerialsListView,
			String[] types) {
		infoSerialsListView.codeTypes = types;
		return types;
	}

	public static String[] getCodeValues(InfoSerialsListView infoSerialsListView) {
		return infoSerialsListView.codeValues;
	}

	public static int getRowIndex(InfoSerialsListView infoSerialsListView) {
		return infoSerialsListView.rowIndex;
	}

	public static int getColIndex(InfoSerialsListView infoSerialsListView) {
		return infoSerialsListView.colIndex;
	}

	public static PageState getPager(InfoSerialsListView view) {
		return view.pager;
	}

	/**
	 * Returns the value from before the increment: with pageIndex 2 it returns 2 and leaves 3.
	 */
	public static int incrementPageIndex(InfoSerialsListView view) {
		int previous = view.pageIndex++;
		return previous;
	}

	public static int getPageIndex(InfoSerialsListView view) {
		return view.pageIndex;
	}

	/**
	 * Also returns the value from before the change: with pageIndex 3 it returns 3 and leaves 2.
	 */
	public static int decrementPageIndex(InfoSerialsListView view) {
		int previous = view.pageIndex--;
		return previous;
	}

	@Override
	public void prevPage() {
		// The previous request uses the key at pageIndex - 2, while nextPage uses the key at
		// pageIndex. With pageIndex 3 it asks for key 1; with pageIndex 1 the result is -1 and
		// only the first-page message is shown.
		int pageNo = pageIndex - 2;
		if (pageNo < 0) {
			showEdgeMessage(false);
		} else {
			// Set before the request so that response handling can read the direction through
			// isForwardPaging.
			forwardPaging = false;
			requestNextPage(this.pager.getPageKey(pageNo));
		}
	}

	@Override
	public void nextPage() {
		// Moves forward only when the pager reports a further page; otherwise the last-page
		// message is shown.
		if (pager.hasNextPage()) {
			forwardPaging = true;
			requestNextPage(pager.getPageKey(pageIndex));
		} else {
			showEdgeMessage(true);
		}
	}

	public InfoSerialsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new PageState();
		this.itemClickListener = new InfoSerialsItemClickListener(this);
		// Each view has its own handler, and every query from this view sends its reply there.
		handler = new InfoSerialsHandler(this);
		this.context = context;
		setPageCallback(this);
	}

	public InfoSerialsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pager = new PageState();
		this.itemClickListener = new InfoSerialsItemClickListener(this);
		handler = new InfoSerialsHandler(this);
		this.context = context;
		setPageCallback(this);
	}

	public boolean isForwardPaging() {
		return forwardPaging;
	}

	/** The titles of an earlier key leave the list. */
	private void resetList() {
		resultData = null;
		setAdapter(null);
	}

	/**
	 * Cancels only a dialog that exists and is showing, so calling this with no load under way
	 * does nothing.
	 */
	public void cancelLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	public void requestNextPage(String pageKey) {
		showLoading();
		// Asks for one more row than the pager's page size, using the current queryKey.
		TradeQuoteRequests.querySerialNo(queryKey, pageKey, pager.getPageSize() + 1, handler);
	}

	protected void showEdgeMessage(boolean isLast) {
		if (isLast) {
			showMessage("已经是最后一页了");
		} else {
			showMessage("已经是第一页了");
		}
	}

	/**
	 * The key is stored first because every later page request reuses it. The pager, pageIndex and
	 * direction are reset, and the old list is cleared, before the query for page key 0 is sent.
	 */
	public void search(String key) {
		queryKey = key;
		showLoading();
		pager.reset();
		pageIndex = 0;
		forwardPaging = true;
		resetList();
		TradeQuoteRequests.querySerialNo(queryKey, pager.getPageKey(0), pager.getPageSize() + 1, handler);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The item click listener is attached only after inflation finishes.
		setOnItemClickListener(itemClickListener);
	}

}
