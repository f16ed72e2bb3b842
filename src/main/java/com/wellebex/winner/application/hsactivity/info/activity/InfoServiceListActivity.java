/*
 * Lists the sub-columns of an info column. Items come from a serialized list in the
 * "info_service_data" extra, from a site query sent in initViews with
 * InfoServiceListMessageHandler as the reply target, or from both. showNodes wraps a list in a
 * ServiceNodeAdapter and installs it through the UI thread. collectNodes turns the flat query rows
 * into a tree by the length of each row's site code. Static helpers give code outside the class
 * access to these private methods and to the list, and both paging callbacks do nothing here.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;

import unnamed.InfoServiceItem;
import unnamed.InfoViewCallback;
import unnamed.InfoServiceListMessageHandler;
import unnamed.ServiceListItemClickListener;
import unnamed.ServiceListUpdater;
import unnamed.ServiceNodeAdapter;
import unnamed.TradeQuoteRequests;

/**
 * 栏目列表界面<br>
 * 
 */
public class InfoServiceListActivity extends AbstractActivity implements
		InfoViewCallback {
	/** 列表 */
	private ListView listView;

	/**
	 * Column names read from each row of the site query result.
	 */
	private final String siteKey = "vc_service_site";
	private final String nameKey = "vc_service_name";
	private final String serviceNoKey = "l_service_no";
	private final String parentNoKey = "l_parent_no";

	/** 界面标题 */
	private String title = "";

	private Handler handler6 = new InfoServiceListMessageHandler(this);

	private String site = "";

	private AdapterView.OnItemClickListener itemClickListener = new ServiceListItemClickListener(this);

	public static ListView getListView(InfoServiceListActivity activity) {
		return activity.listView;
	}

	public static void showNodesFor(InfoServiceListActivity activity, ArrayList list) {
		activity.showNodes(list);
	}

	/**
	 * 显示子栏目
	 * 
	 * @param nodes
	 */
	private void showNodes(ArrayList<InfoServiceItem> nodes) {
		// A null or empty list leaves the list's current adapter in place.
		if (nodes != null && nodes.size() > 0) {
			ServiceNodeAdapter adapter = new ServiceNodeAdapter(
					getApplicationContext());
			adapter.setItems(nodes);
			// The adapter swap is posted with runOnUiThread, so the list is updated on the UI
			// thread whichever thread calls showNodes.
			runOnUiThread(new ServiceListUpdater(this, adapter));
		}
	}

	/**
	 * 查找子层栏目
	 * 
	 * @param query
	 * @param nodes
	 */
	private boolean collectNodes(InfoServiceNoQuery query,
			ArrayList<InfoServiceItem> nodes) {
		// Reads from the query's current row onward. The first non-empty site sets this level's
		// code length; a row of equal length adds a sibling, a longer one recurses into the last
		// sibling's children, and a shorter one returns false to end the level. Example: sites A1,
		// A1B1, A1B2, A2 give A1 with children A1B1 and A1B2, followed by A2. The recursion stops
		// at A2, so previousRow steps back and the loop's nextRow reads A2 again at the parent
		// level.
		String lastSite = null;
		do {
			String site = query.getInfoByParam(siteKey).trim();
			// Rows with an empty site are skipped and do not set the level length.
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
						// A deeper row with no earlier sibling has no parent to attach to.
						return false;
					}
				} else {
					return false;
				}
			}
		} while (query.nextRow());
		// True means the rows ran out, so nothing is left for the caller to read again.
		return true;
	}

	public static boolean collectNodesFor(InfoServiceListActivity activity, InfoServiceNoQuery query,
			ArrayList list) {
		return activity.collectNodes(query, list);
	}

	@Override
	public void prevPage() {

	}

	@Override
	public void nextPage() {

	}

	/**
	 * 初始化布局
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.info_serial_activity);
		listView = (ListView) findViewById(R.id.list);
		Intent intent = getIntent();
		title = intent.getStringExtra("activity_title_key");
		ArrayList<InfoServiceItem> data = (ArrayList<InfoServiceItem>) intent.getSerializableExtra("info_service_data");
		site = intent.getStringExtra("info_site");
		// A passed list is shown at once; if a site is also given, its query reply follows.
		if (data != null){
			showNodes(data);
		}
		if (site != null) {
			requestInfo(handler6, site);
		}
		// The click listener is attached after the list has been filled or requested.
		listView.setOnItemClickListener(itemClickListener);
	}

	//请求站点代码数据
	public void requestInfo(Handler handler, String site) {
		// A null site sends nothing and shows no progress.
		if (site != null) {
			showProgress();
			TradeQuoteRequests.queryServiceSite(handler, site);
		}
	}

	@Override
	public CharSequence getAppTitle() {
		if (title == null)
			return super.getAppTitle();
		else
			return title;
	}
}
