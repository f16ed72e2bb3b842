/*
 * The abstract base for trade query list screens. initViews sets up the list, looks up three title
 * labels and their layouts, then calls queryData, which subclasses override to send their request.
 * onMessageReceived moves each response body onto the UI thread. dispatchResponse sends the list
 * answer to onQueryResult, which parses a TradeQuery, fills the titles and installs an adapter.
 * Other answers go to onRawResponse, which by default does the same. Tapping a row opens a detail
 * popup for that row.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

import unnamed.ListAdapter2;

import unnamed.PacketItemView;
import unnamed.PacketListAdapter;
import unnamed.ResponseRunnable;
import unnamed.LicenseUtil;
import unnamed.TradeDetailPopupWindow;
import unnamed.TradeListCallback;

public abstract class TradeAbstractListActivity extends AbstractListActivity {

	/**
	 * 查询结果详细信息的弹出窗口
	 */
	private TradeDetailPopupWindow detailPopup;

	/**
	 * Built while the object is constructed, holding this activity.
	 */
	protected NetworkListener rowClickListener = new TradeListCallback(
			this);

	protected int lastPosition = 0;

	/**
	 * 查询结果标题行对应的标题标签 textview 数组
	 */
	protected TextView[] titleLabels;

	/**
	 * 查询结果标题行的线型布局
	 */
	protected LinearLayout[] titleLayouts;
	/**
	 * 查询结果
	 */
	protected TradeQuery query;

	/**
	 * Defaults to 0 until a subclass sets it.
	 */
	public int selectedIndex2;

	/**
	 * 查询无结果时填充提示信息
	 */
	protected String emptyMessage = "没有记录!";

	protected String titleKey;

	protected boolean showButtons = false;

	/**
	 * Picks the row class for showQueryResult: trade buttons when true, info rows when false.
	 */
	protected boolean useButtonView = false;

	/**
	 * 初始化界面控件对象
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		getTradeListView()
				.setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();
		getTradeListView().setScrollingCacheEnabled(true);
		getTradeListView().setScrollContainer(true);
		// Three labels, each later showing two column titles joined by "/".
		titleLabels = new TextView[3];
		titleLabels[0] = (TextView) this.findViewById(R.id.tablethlabel1);
		titleLabels[1] = (TextView) this.findViewById(R.id.tablethlabel2);
		titleLabels[2] = (TextView) this.findViewById(R.id.tablethlabel3);

		titleLayouts = new LinearLayout[3];
		titleLayouts[0] = (LinearLayout) this.findViewById(R.id.tablethlayout1);
		titleLayouts[1] = (LinearLayout) this.findViewById(R.id.tablethlayout2);
		titleLayouts[2] = (LinearLayout) this.findViewById(R.id.tablethlayout3);

		// Runs last, after the title views are looked up, so results arriving later can fill them.
		queryData();
	}

	protected boolean queryData() {
		return false;
	}

	public ListView getTradeListView() {
		return getActivityListView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Null or disabled rows do nothing.
		if ((v == null) || !v.isEnabled()) {
			return;
		}
		if (v instanceof PacketItemView) {
			super.onListItemClick(l, v, position, id);
			PacketItemView itemView = (PacketItemView) v;
			// The popup is created on the first click and reused afterwards.
			if (detailPopup == null) {
				this.detailPopup = new TradeDetailPopupWindow(this);
				detailPopup.setFocusable(true);
				detailPopup.setOutsideTouchable(false);
			}
			try {
				// Maps the list position to a data row when the adapter supports it. Any exception
				// is ignored and the list position is kept.
				if (l.getAdapter() instanceof PacketListAdapter) {
					position = ((PacketListAdapter) l.getAdapter())
							.getRowPosition(position);
				}
			} catch (Exception e) {
			}
			// Uses the app title plus "详情" as the popup title, or a default string when the app
			// title is empty.
			if (LicenseUtil.isEmpty(getAppTitle())) {
				detailPopup.setTitle(R.string.trade_query_detail_title);
			} else {
				detailPopup.setTitle(getAppTitle() + "详情");
			}
			detailPopup.showDetail(
					(TradeQuery) itemView.getPacket(), position);
			detailPopup.showAtLocation(getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);

		}

	}

	public void onNetworkError(final INetworkEvent event) {
		hideProgress();
		if (!LicenseUtil.isEmpty((CharSequence) event.getErrorInfo())) {
			showStatusMessage(event.getErrorInfo());
		}
	}

	/**
	 * 处理反馈的数据视图结果
	 * 
	 * @param data
	 *            反馈数据
	 * @param functionId
	 *            功能号
	 */
	protected void onQueryResult(byte[] data, int functionId) {

		// The adapter is set even when there are no rows, which clears the list before the empty
		// message shows. A null answer object leaves the list unchanged.
		query = new TradeQuery(data);
		query.setFunctionId(functionId);
		if (query != null && query.getAnsDataObj() != null) {
			showQueryResult(query);
			if (query.getRowCount() == 0) {
				showStatusMessage(emptyMessage);
			}

		}
	}

	/**
	 * By default, non-list answers go through the same path; subclasses override this for their
	 * own function ids.
	 */
	protected void onRawResponse(byte[] data, int functionId) {
		onQueryResult(data, functionId);
	}

	/**
	 * The list query's answer (function selectedIndex2) goes to onQueryResult; the others (commits,
	 * cancels, code tables) to onRawResponse.
	 */
	public static void dispatchResponse(TradeAbstractListActivity activity, int functionId, byte[] data) {
		if (functionId == activity.selectedIndex2) {
			activity.onQueryResult(data, functionId);
		} else {
			activity.onRawResponse(data, functionId);
		}
	}

	public void onMessageReceived(Message msg) {

		// msg.obj is cast to INetworkEvent, and events without a body are dropped.
		final INetworkEvent event = (INetworkEvent) msg.obj;
		int functionId = event.getFunctionId();
		final byte[] messageBody = event.getMessageBody();
		if (messageBody != null) {
			// Runs on the UI thread because handling the result updates views.
			runOnUiThread(new ResponseRunnable(
					TradeAbstractListActivity.this, functionId,
					messageBody));
		}

	}

	/**
	 * This and the next two return null by default; button-view subclasses supply a title and
	 * listeners.
	 */
	public String getButtonTitle() {
		return null;
	}

	public View.OnClickListener getButtonClickListener() {
		return null;
	}

	public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
		return null;
	}

	/**
	 * 显示查询结果
	 */
	protected void showQueryResult(TradeQuery query) {
		fillTitles(query);
		if (useButtonView) {
			// Rows are built as SixTradeButtonView and get this class's button listener and title.
			ListAdapter2 adapter = new ListAdapter2(
					getApplicationContext(), SixTradeButtonView.class);
			adapter.setData(query, getButtonClickListener(),
					getButtonTitle());
			setAdapter(adapter);
		} else {
			ListAdapter2 adapter = new ListAdapter2(
					getApplicationContext(), SixInfoViewBsName.class);
			adapter.setData(query);
			setAdapter(adapter);

		}
	}

	protected void updateTitleVisibility(int amount) {
		// An amount of 1 or 2 leaves only the first title block, 3 or 4 hides the third, and 5 or
		// more shows all three.
		if (amount <= 2) {
			if (titleLayouts[1] != null)
				titleLayouts[1].setVisibility(View.GONE);
			if (titleLayouts[2] != null)
				titleLayouts[2].setVisibility(View.GONE);
		} else if (amount <= 4) {
			if (titleLayouts[2] != null)
				titleLayouts[2].setVisibility(View.GONE);
		}
	}

	/**
	 * 格式化当前显示结果列表标题
	 */
	protected void fillTitles(TradeQuery query) {
		if (query != null) {
			String ref = "";
			// Seven empty slots, of which only the first six reach the labels; columns past the
			// seventh are ignored.
			String[] tmpStrs = { ref, ref, ref, ref, ref, ref, ref };
			int[] listIndex = query.getListIndexs();
			if (listIndex == null) {
				showStatusMessage("标题信息返回异常");
				return;
			}

			for (int i = 0; i < listIndex.length; i++) {
				if (i < tmpStrs.length) {
					tmpStrs[i] = query.getShortTitle(listIndex[i]);
				}
			}

			// Columns pair up as (0,1), (2,3) and (4,5).
			titleLabels[0].setText(tmpStrs[0] + "/" + tmpStrs[1]);
			titleLabels[1].setText(tmpStrs[2] + "/" + tmpStrs[3]);
			titleLabels[2].setText(tmpStrs[4] + "/" + tmpStrs[5]);

			// 去掉末尾多余的分隔符
			for (TextView label : titleLabels) {
				String values = label.getText().toString();
				// Drops a trailing "/" left by a missing second title. With three columns, "C/"
				// becomes "C" and "/" becomes "".
				if ((values.length() - 1) == values.indexOf("/")) {
					label.setText(values.substring(0, values.indexOf("/")));
				}
			}
		}
	}

	@Override
	public CharSequence getAppTitle() {
		// With no titleKey, the text comes from the title view; otherwise it is looked up by key
		// through the application's service.
		if (titleKey == null) {
			return titleText.getText();
		} else {
			return WinnerApplication.getInstance().getService().getValue(titleKey);
		}
	}

}
