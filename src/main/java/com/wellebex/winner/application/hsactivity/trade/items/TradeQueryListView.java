/*
 * Hosts a three-column header and a ListView of trade query rows. The view is built from XML, and
 * init() must be called before use: it inflates the layout, finds the three header TextViews and
 * the list, and attaches an item click listener that is given this view. bindData then writes the
 * column titles from the query and installs a new adapter holding that query. The static getters
 * let the listener read the callback and the list.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.ListAdapter2;
import unnamed.QuoteColors;
import unnamed.LicenseUtil;
import unnamed.TradeQueryCallback;
import unnamed.TradeQueryItemClickListener;

/**
 * 查询的ListView
 *
 */
public class TradeQueryListView extends LinearLayout {

	/**
	 * 列表
	 */
	private ListView listView;

	/**
	 * 查询回调
	 */
	private TradeQueryCallback callback;

	/**
	 * 三列标题
	 */
	private TextView[] columnViews;

	/**
	 * Leaves columnViews and listView null, so init() must run before titles or rows can appear.
	 */
	public TradeQueryListView(Context context, AttributeSet attrs) { // xml
		super(context, attrs);
	}

	/**
	 * 供监听器读取查询回调.
	 */
	public static TradeQueryCallback getCallback(TradeQueryListView view) {
		return view.callback;
	}

	/**
	 * 供监听器读取列表.
	 */
	public static ListView getListView(TradeQueryListView view) {
		return view.listView;
	}

	/**
	 * 初始化视图
	 */
	public void init() {
		/**
		 * 布局文件.
		 */
		View.inflate(getContext(), R.layout.trade_query_list_view, this);
		columnViews = new TextView[3];
		columnViews[0] = (TextView) findViewById(R.id.leftview);
		columnViews[1] = (TextView) findViewById(R.id.centerview);
		columnViews[2] = (TextView) findViewById(R.id.rightview);
		columnViews[0].setText("");
		columnViews[1].setText("");
		columnViews[2].setText("");
		findViewById(R.id.title).setBackgroundColor(
				QuoteColors.getColor(R.color.trade_chicang_title_color));
		listView = (ListView) findViewById(R.id.chicang_lie_biao);
		listView.setOnItemClickListener(new TradeQueryItemClickListener(this));
	}

	/**
	 * 填充可显示的列标题.
	 */
	protected void fillTitles(TradeQuery p_TradeQuery) {
		if (p_TradeQuery == null || columnViews == null) {
			return;
		}

		String[] titles = new String[] { "", "", "", "", "", "", "" }; // 最多7个标题字段.
		int[] indexs = p_TradeQuery.getListIndexs();
		if (indexs == null) {
			showMessage("标题信息返回异常"); // 应该是出错了!
		} else {
			for (int i = 0; i < indexs.length && i < titles.length; i++) {
				titles[i] = p_TradeQuery.getShortTitle(indexs[i]);
			}
			// Each header pairs two short titles, e.g. "A" and "B" give "A/B". Slots with no index
			// stay empty, so with only five indexes the third header reads "E/".
			columnViews[0].setText(titles[0] + "/" + titles[1]);
			columnViews[1].setText(titles[2] + "/" + titles[3]);
			columnViews[2].setText(titles[4] + "/" + titles[5]);
			for (TextView textView : columnViews) {
				String text = textView.getText().toString();
				// Trims a slash left by an empty second title. "E/" has length 2 and its slash at
				// index 1, so it becomes "E", and a lone "/" becomes empty.
				if (text.length() - 1 == text.indexOf("/")) {
					textView.setText(text.substring(0, text.indexOf("/")));
				}
			}
		}
	}

	/**
	 * 显示消息.
	 */
	public void showMessage(String p_Message) {
		LicenseUtil.showToast(p_Message);
	}

	public void setCallback(TradeQueryCallback callback) {
		this.callback = callback;
	}

	/**
	 * Before init() both steps are skipped: fillTitles returns on a null columnViews, and the
	 * adapter is set only when listView exists. Each call replaces the adapter with a new one.
	 */
	public void bindData(TradeQuery data) {
		fillTitles(data);
		if (listView != null) {
			ListAdapter2<SixInfoViewIncome> adapter = new ListAdapter2<SixInfoViewIncome>(
					getContext(), SixInfoViewIncome.class);
			adapter.setData(data);
			listView.setAdapter(adapter);
		}
	}

}
