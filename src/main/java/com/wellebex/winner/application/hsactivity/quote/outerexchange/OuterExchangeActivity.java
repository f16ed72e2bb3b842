/*
 * A paged list screen for forex rates. setupData sets the column titles and turns off auto refresh
 * and the context menu. refreshData posts a refresh and sends a forex query, and it keeps the id
 * that the query returns. onNetworkEvent takes only the reply with that id, or an event whose id
 * is 0. From a 20298 reply it builds an InfoForexQuery and works out hasMore from the row count.
 * It then passes the packet, a page label and the row count to ForexUpdateRunnable on the UI
 * thread.
 */
package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.widget.HListView;

import unnamed.FunctionInfo;
import unnamed.ForexUpdateRunnable;
import unnamed.QuoteTableAdapter;
import unnamed.TradeQuoteRequests;

/**
 * 外汇汇率
 */
public class OuterExchangeActivity extends AbstractBaseHListActivity {
	/**
	 * Holds the id from the last queryForexRate call, so onNetworkEvent can match the reply to it.
	 */
	private int requestId;
	
	/**
	 * Returns the same adapter instance as getAdapter; nothing is copied.
	 */
	public static QuoteTableAdapter getAdapterCopy(OuterExchangeActivity outerexchangeactivity) {
		return outerexchangeactivity.adapter;
	}

	public static QuoteTableAdapter getAdapter(OuterExchangeActivity outerexchangeactivity) {
		return outerexchangeactivity.adapter;
	}

	public static HListView getHListView(OuterExchangeActivity outerexchangeactivity) {
		return outerexchangeactivity.listView;
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void setupData() {
		titles = (new String[]{"当前货币/代码", "最新比例", "基准货币名称/代码"});
		sortColumn = 3;
		contextMenuEnabled = false;
		autoRefresh = false;
		sortFieldId = 0;
	}

	/**
	 * 请求数据
	 */
	@Override
	public void refreshData() {
		postRefresh();
		// The count argument is the fixed value 21, not getListPageSize() + 1. The id it returns
		// replaces the previous one, so a reply to an older request is dropped.
		requestId = TradeQuoteRequests.queryForexRate(handler2, marketType, 1 + 20, null, null, null, null);
	}
	
	@Override
	public void onNetworkEvent(INetworkEvent inetworkevent) {
		// An event passes when its id equals requestId, or when its id is 0.
		if(requestId != inetworkevent.getEventId() && inetworkevent.getEventId() != 0)
			return;
		startPos = marketType;
		// The page number is startPos / pageSize + 1. For example, startPos 40 and pageSize 20
		// give page 3.
		String s = "\u7B2C" + (startPos / pageSize + 1) + "\u9875";
		// Replies with any other function id are ignored, and hasMore keeps its old value.
		if(inetworkevent.getFunctionId() == 20298) {
			InfoForexQuery infoForexQuery	= new InfoForexQuery(inetworkevent.getMessageBody());
			int i = infoForexQuery.getRowCount();
			// One row more than getListPageSize() means a further page exists. In that case the
			// extra row is left out of the count passed on.
			if(infoForexQuery.getRowCount() == getListPageSize() + 1) {
				hasMore = true;
				i = getListPageSize();
			} else {
				hasMore = false;
			}
			// The widgets are updated through runOnUiThread. The runnable gets the count after the
			// extra row has been dropped, not the raw row count.
			runOnUiThread(new ForexUpdateRunnable(this, s, infoForexQuery, i));
		}
	}

	@Override
	public CharSequence getAppTitle() {
		// The title comes from the desktop entry "1-16", which must be a FunctionInfo.
		return ((FunctionInfo)WinnerApplication.getInstance().getManager().getDesktops().get("1-16")).getTitle();
	}
}
