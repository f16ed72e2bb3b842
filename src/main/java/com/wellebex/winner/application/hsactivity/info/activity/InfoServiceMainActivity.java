/*
 * Main info screen: a horizontal bar of top-level column buttons above a list that shows either
 * sub-columns or a page of news titles. Each onResume sends a site query. onNetworkEvent routes
 * its reply (function 20018) to handleNodeQuery, which builds the column tree, sets the buttons
 * and opens the first column. Title replies (20526) go to handleSerialPacket, which fills the
 * arrays and the title adapter. openNode either lists a column's children or requests page 0 of
 * its titles. Paging then reuses the serviceNo that requestPage stored, moving pageNumber with
 * hasMore guarding forward moves.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceHorizontalScrollView;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.widget.MovePageListView;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.EmptyPageNotifier;
import unnamed.InfoContentPopup;
import unnamed.InfoServiceItem;
import unnamed.InfoServiceMainItemClickListener;
import unnamed.InfoServiceMainMessageHandler;
import unnamed.InfoTitleAdapter;
import unnamed.InfoViewCallback;
import unnamed.SerialAdapterUpdater;
import unnamed.ServiceNodeAdapter;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;

/**
 * initViews registers this screen as the page callback of the MovePageListView list.
 */
public class InfoServiceMainActivity extends AbstractStockActivity implements
		InfoViewCallback {
	/**
	 * Column names read from each row of the site query result, matching InfoServiceListActivity.
	 */
	private final String siteKey = "vc_service_site";
	private final String nameKey = "vc_service_name";
	private final String serviceNoKey = "l_service_no";
	private final String parentNoKey = "l_parent_no";

	private InfoServiceHorizontalScrollView horizontalTable;

	private InfoServiceItem currentNode;

	public static InfoServiceItem getCurrentNode(InfoServiceMainActivity activity){
		return activity.currentNode;
	}
	public static InfoServiceItem setCurrentNode(InfoServiceMainActivity activity,InfoServiceItem currentNode){
		activity.currentNode = currentNode;
		return activity.currentNode;
	}
	/** 内容查询传过来的serial数据 */
	protected String[] serialNos;
	/** 内容查询传过来的title数据 */
	protected String[] titles;
	/** 内容查询传过来的sendDate数据 */
	protected String[] sendDates;
	/** 列表 */
	public ListView listView;

	/** 分页中rowCount */
	protected int rowCount;
	/** 点击的行index */
	protected int pageIndex;

	/** 每页条数 */
	protected int pageSize = 20;
	/** 界面标题 */
	private String title = "";
	private Handler handler7 = new InfoServiceMainMessageHandler(this);

	protected String site = "";
	/**
	 * Zero-based title page; the start row sent to the server is pageNumber * pageSize.
	 */
	private int pageNumber = 0;

	protected String serviceNo = "";

	/**
	 * Set only from the last title reply, or by prevPage: it is true when more than pageSize rows
	 * came back.
	 */
	private boolean hasMore = false;
	private AdapterView.OnItemClickListener itemClickListener = new InfoServiceMainItemClickListener(this);

	/**
	 * There is no null check here. initViews sets site to "HA" when the intent has no "info_site"
	 * extra.
	 */
	private void requestInfo(Handler handler, String site) {
			showProgress();
			TradeQuoteRequests.queryServiceSite(handler, site);
	}

	/**
	 * 解析栏目数据
	 * 
	 * @param query
	 */
	private boolean collectNodes(InfoServiceNoQuery query,
			ArrayList<InfoServiceItem> nodes) {
		// Builds the same tree as InfoServiceListActivity.collectNodes. Equal-length site codes
		// are siblings, a longer code recurses into the last sibling's children, and a shorter
		// code returns false. After a false return from a child level, previousRow lets the loop
		// read that row again at this level.
		String lastSite = null;
		do {
			String site = query.getInfoByParam(siteKey).trim();
			if (site != null && site.length() > 0) {
				if (lastSite == null || lastSite.trim().length() <= 0) {
					lastSite = site;
				}
				// 同一层级的栏目
				if (site.length() == lastSite.length()) {

					String name = query.getInfoByParam(nameKey);
					// 取这个节点数据
					String sNo = query.getInfoByParam(serviceNoKey);
					String parentSNo = query.getInfoByParam(parentNoKey);
					InfoServiceItem item = new InfoServiceItem(sNo, name);
					item.setParentNo(parentSNo);
					item.setSite(site);
					nodes.add(item);
				} else if (site.length() > lastSite.length()) {
					if (nodes.size() > 0) {
						if (!collectNodes(query, (nodes.get(nodes.size() - 1)
								.getChildren()))) {
							// 如果下一级栏目满足条件，则记录，否则操作下一个。
							query.previousRow();
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		} while (query.nextRow());
		return true;
	}
	/**
	 * 显示按键面板
	 * 
	 * @param nodes
	 */
	private void displayNodes(ArrayList<InfoServiceItem> nodes) {
		// The buttons are set even for an empty list, and the first column is then opened
		// automatically.
		horizontalTable.setButtons(nodes);
		if (nodes.size() > 0) {
			openNode(nodes.get(0));
		} else {
			showStatusMessage("没有任何栏目数据！");
		}
	}
	/**
	 * 上一页
	 */
	@Override
	public void prevPage() {

		// Paging only applies while titles are shown; with a ServiceNodeAdapter, or no adapter at
		// all, nothing happens.
		ListAdapter adapter = listView.getAdapter();
		if (listView.getAdapter() != null) {
			if (adapter instanceof ServiceNodeAdapter) {
			} else if (adapter instanceof InfoTitleAdapter) {
				// Example: on page 2, going back moves to page 1 and requests rows from 20.
				// hasMore is set because the page just left is known to exist.
				if (pageNumber > 0) {
					pageNumber--;
					hasMore = true;
					requestPage(handler7, serviceNo, pageNumber);
				} else {
					showPageEdge(false);
				}
			}
		}
	}

	/**
	 * 下一页
	 */
	@Override
	public void nextPage() {
		ListAdapter adapter = listView.getAdapter();
		if (listView.getAdapter() != null) {
			if (adapter instanceof ServiceNodeAdapter) {
			} else if (adapter instanceof InfoTitleAdapter) {
				if (hasMore) {
					// hasMore is cleared until the new reply restores it. A second forward move
					// made before the reply arrives therefore shows the last-page message instead
					// of skipping a page.
					pageNumber++;
					hasMore = false;
					requestPage(handler7, serviceNo, pageNumber);
				} else {
					showPageEdge(true);
				}
			}
		}
	}


	/**
	 * 初始化
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setContentView(R.layout.info_service_main_activity);
		listView = (ListView) findViewById(R.id.list);
		((MovePageListView) listView).setPageCallback(this);
		Intent intent = getIntent();
		site = intent.getStringExtra("info_site");
		title = intent.getStringExtra("activity_title_key");
		// When no site is passed, the site defaults to "HA" and any passed title is replaced with
		// the default title.
		if (site == null) {
			site = "HA";
			title = "综合资讯";
		}
		listView.setOnItemClickListener(itemClickListener);
		horizontalTable = (InfoServiceHorizontalScrollView) findViewById(R.id.item_info_service_table);
		// Gives the button bar the same handler that receives the network replies.
		horizontalTable.setHandler(handler7);

	}
	/**
	 * Stores serviceNo for later paging. Example: pageNo 3 asks for 21 rows starting at row 60.
	 */
	protected void requestPage(Handler handler,String serviceNo,int pageNo){
		showProgress();
		this.serviceNo = serviceNo;
		TradeQuoteRequests.querySerialNo(serviceNo, String.valueOf(pageNo*pageSize),pageSize+1, handler);
	}
	/**
	 * 服务列表的点击处理
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view != null) {
			Intent intent = new Intent();
			if (view instanceof InfoServiceItemView) {
				InfoServiceItemView item = (InfoServiceItemView) view;
				if (item.getButtonItems() != null && item.getButtonItems().size() > 0) {
					intent.putExtra("activity_title_key", item.getText());
					intent.putExtra("info_service_data", item.getButtonItems());
					ActivityLauncher.openPageWithIntent(InfoServiceMainActivity.this, "1-18-1", intent);
				} else {
					intent.putExtra("activity_title_key", item.getText());
					intent.putExtra("info_service", item.getServiceNo());
					ActivityLauncher.openPageWithIntent(InfoServiceMainActivity.this, "1-18-3", intent);
				}
			} else if (view instanceof InfoTitleView) {
				pageIndex = position;
				bindAdapter(serialNos, sendDates, titles, rowCount, pageIndex);
			}
		}
	}

	/**
	 * A reply holds up to pageSize + 1 rows, and any row past pageSize only marks that another
	 * page exists.
	 */
	protected void handleSerialPacket(InfoGetSerialNoPacket packet){
		//List表中数据填充
		if (packet != null) {
			if (packet.getRowCount() == 0) {
				hasMore = false;
				// The list reset is posted to the UI thread, and the message tells the user the
				// column is empty.
				runOnUiThread(new EmptyPageNotifier(this));
				showStatusMessage("没有该栏目内容！");
			} else {
				if (packet.getRowCount() > pageSize) {
					// 删除多余的记录
					for (int i = 0, n = packet.getRowCount() - pageSize; i < n; i++) {
						// Each delete shifts the later rows down, so index pageSize is removed
						// each time. Example: 21 rows gives n = 1, and row 20 is deleted.
						packet.deleteRow(pageSize);
					}
					hasMore = true;
				} else {
					hasMore = false;
				}

				// Resets the cursor, then nextRow confirms at least one row before the arrays are
				// allocated. setIndex then reads each row by position.
				packet.beforeFirst();
				rowCount = packet.getRowCount();
				pageIndex = 0;
				if (packet.nextRow()) {
					serialNos = new String[rowCount];
					titles = new String[rowCount];
					sendDates = new String[rowCount];
					for (int i = 0; i < rowCount; i++) {
						packet.setIndex(i);
						serialNos[i] = packet.getSerialNo();
						titles[i] = packet.getTitle();
						sendDates[i] = packet.getSendDate();
					}
				}
				// The list adapter reads the trimmed packet directly; the arrays only feed the
				// popup.
				InfoTitleAdapter adapter = new InfoTitleAdapter(
						getApplicationContext(), InfoTitleView.class);
				adapter.setPacket(packet);
				adapter.setItemBackgroundColor(getResources().getColor(
						R.color.shallow_background_gray));
				runOnUiThread(new SerialAdapterUpdater(this, adapter));
			}
		}
	}
	protected void handleNodeQuery(InfoServiceNoQuery infoServiceNoQuery){
		if (infoServiceNoQuery != null) {
			// collectNodes reads the current row before advancing, so the cursor is first moved
			// onto row one. An empty result leaves the list empty, and displayNodes reports that
			// no columns exist.
			infoServiceNoQuery.beforeFirst();

			ArrayList<InfoServiceItem> nodes = new ArrayList<InfoServiceItem>();

			if (infoServiceNoQuery.nextRow()) {
				collectNodes(infoServiceNoQuery, nodes);
			}
			displayNodes(nodes);
		}
	}
	public void onNetworkEvent(INetworkEvent event){
		switch (event.getFunctionId()) {
		// Site query reply: the column tree for the button bar.
		case 20018:
			// 业务英文全名：EBUSINESS_INFO_SERVICESITE 业务中文全名：信息业务栏目站点代码查询
			// 当查询得到栏目数据
			handleNodeQuery(new InfoServiceNoQuery(event.getMessageBody()));
			break;
		// Title query reply: one page of news titles for the current column.
		case 20526:
			// 业务英文全名：EBUSINESS_INFO_GETSERIALNO 业务中文全名：信息业务标题查询
			handleSerialPacket(new InfoGetSerialNoPacket(event
					.getMessageBody()));

			break;
		default:
			break;

		}
	}

	@Override
	protected void onStockSelected(StockQuote stock) {

	}
	/**
	 * 按键处理函数
	 * 
	 * @param node
	 */
	public void openNode(InfoServiceItem node) {
		if (node != null) {
			ArrayList<InfoServiceItem> nodes = node.getChildren();
			if (nodes != null && nodes.size() > 0) {
				showChildNodes(nodes);
			} else {
				// A newly opened column always starts on its first page.
				pageNumber = 0;
				requestPage(handler7, node.getServiceNo(), pageNumber);
			}
		}
	}
	protected void showChildNodes(ArrayList<InfoServiceItem> nodes){
		// Node lists are shown with the same UI-thread adapter updater used for titles.
		if (nodes != null && nodes.size() > 0) {
			ServiceNodeAdapter infoAdapter = new ServiceNodeAdapter(
					getApplicationContext());
			infoAdapter.setItems(nodes);
			runOnUiThread(new SerialAdapterUpdater(this, infoAdapter));
		} else {
			showStatusMessage("没有子栏目数据！");
		}
	}
	protected void showPageEdge(boolean isLast){
		if(isLast){
			showStatusMessage("已经是最后一页了");
		}else{
			showStatusMessage("已经是第一页了");
		}
	}
	/**
	 * Creates the popup on first use and reuses it, replacing its titles, serials, dates, row and
	 * page count on each click.
	 */
	protected void bindAdapter(String[] serialNos,String[] sendDates,String[] titles,int rowCount,int pageIndex){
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

	protected InfoContentPopup adapter;

	@Override
	public CharSequence getAppTitle() {
		if (title == null)
			return super.getAppTitle();
		else
			return title;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The site is queried again each time the screen returns to the front. That rebuilds the
		// buttons and reopens the first column, resetting any paging.
		requestInfo(handler7, site);
	}




	@Override
	protected boolean isPageSwitchAllowed() {
		return false;
	}
	@Override
	protected void onStockSwitched(StockQuote currentStock) {

	}
}
