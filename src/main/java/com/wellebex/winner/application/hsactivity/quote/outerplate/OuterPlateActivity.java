/*
 * A paged list of global stock indexes. setupData sets fifteen column titles, and refreshData asks
 * for one row more than a page for marketType. onNetworkEvent takes 20296 replies, sets hasMore
 * from the row count, gives the packet and the page count to the adapter, and updates the title on
 * the UI thread. Clicking a row builds a DetailConfig that pairs each title with the FIELDS key at
 * the same index and stores it under "1-15-1". It then opens the packet page with extras named
 * dataset_index, activity_title_key and key_funcresid, the same names ShowDataSetDetailActivity
 * reads.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.widget.HListView;

import unnamed.ActivityNavigator;
import unnamed.DetailConfig;
import unnamed.FunctionInfo;
import unnamed.PlateUpdateRunnable;
import unnamed.QuoteTableAdapter;
import unnamed.TradeQuoteRequests;

/**
 * 指数行情
 */
public class OuterPlateActivity extends AbstractBaseHListActivity {

	public static QuoteTableAdapter getAdapter(OuterPlateActivity outerplateactivity) {
		return outerplateactivity.adapter;
	}

	public static HListView getHListView(OuterPlateActivity outerplateactivity) {
		return outerplateactivity.listView;
	}

	@Override
	protected void setupData() {
		// There are 15 titles. onListItemClick reads FIELDS[i] for each title index, so titles and
		// FIELDS must stay the same length and in the same order.
		titles = (new String[] {
				"\u540D\u79F0", "\u6536\u76D8", "\u6DA8\u8DCC", "\u6DA8\u8DCC\u5e45",
				"\u6307\u6570\u57FA\u70B9", "\u6307\u6570\u57FA\u51C6\u65E5",
				"\u6210\u4EA4\u989D", "\u4ECA\u5F00", "\u6700\u9AD8",
				"\u6700\u4F4E", "\u6D41\u901A\u5E02\u503C",
				"\u52A0\u6743\u5747\u4EF7", "\u622A\u6B62\u65E5\u671F",
				"\u6307\u6570\u7B80\u62FC", "\u56FD\u5BB6\u4E0E\u5730\u533A" });
		contextMenuEnabled = false;
		autoRefresh = false;
		sortFieldId = 0;
	}


	@Override
	public void refreshData() {
		postRefresh();
		// Asks for one row more than getListPageSize(). The extra row only shows whether another
		// page exists.
		TradeQuoteRequests.queryGlobalStockIndex(handler2, marketType, this.getListPageSize()+1);
	}

	@Override
	public void onNetworkEvent(INetworkEvent inetworkevent) {
		
		// There is no request-id check here, so any event with function id 20296 is handled.
		if (inetworkevent.getFunctionId() == 20296) {
			// startPos is taken from marketType, and the label shows page startPos / pageSize + 1.
			startPos = marketType;
			String title = "第" + (startPos / pageSize + 1) + "页";
			InfoGlobalStockIndexQuery query = new InfoGlobalStockIndexQuery(
					inetworkevent.getMessageBody());
			int count = query.getRowCount();
			// If getListPageSize() is 20 and 21 rows arrive, hasMore is set and the adapter gets a
			// count of 20.
			if (query.getRowCount() == getListPageSize() + 1) {
	            hasMore = true;
	            count = getListPageSize();
	          } else {
	            hasMore = false;
	          }
			// The adapter gets the packet and the count before the UI runnable is posted. The
			// runnable itself receives only the page label.
			adapter.setStockIndexQuery(query, count);
			
			runOnUiThread(new PlateUpdateRunnable(this, title));
		}
		
	}

	/** The fields of a row, in the order of the titles (the list's cells: QuoteCellBuilder). */
	private static final String[] FIELDS = { "simple_name", "en_close", "en_price_up", "en_price_growth",
			"en_base_point", "base_date", "business_balance", "en_open", "en_high", "en_low", "circulation_value",
			"avg_price", "end_date", "spell", "country" };

	/** A row opens 外盘详情 ("1-15-1"): its fields under the list's titles. */
	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		// A new DetailConfig is built on every click from the current titles and FIELDS.
		DetailConfig page = new DetailConfig();
		for (int i = 0; i < titles.length; i++) {
			page.add(titles[i], FIELDS[i]);
		}
		WinnerApplication.getInstance().getManager().putPage("1-15-1", page);
		// The same (int) id selects the adapter row and is sent as dataset_index. The row must be
		// an InfoGlobalStockIndexQuery.
		InfoGlobalStockIndexQuery row = (InfoGlobalStockIndexQuery) adapter.getItem((int) id);
		Intent intent = new Intent();
		intent.putExtra("dataset_index", (int) id);
		intent.putExtra("activity_title_key", row.getSimpleName());
		// The detail page finishes when key_funcresid is 0, so this extra has to be a non-zero
		// resource id.
		intent.putExtra("key_funcresid", R.string.mt_WaiPan);
		ActivityNavigator.openPacketPage(this, row, intent, "1-15-1");
	}

	@Override
	public CharSequence getAppTitle() {
		WinnerApplication winnerapplication = WinnerApplication.getInstance();
		// The title comes from the desktop entry "1-15", which must be a FunctionInfo.
		return ((FunctionInfo) winnerapplication.getManager().getDesktops().get("1-15")).getTitle();
	}
}
