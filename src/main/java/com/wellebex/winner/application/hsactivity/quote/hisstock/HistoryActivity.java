package com.wellebex.winner.application.hsactivity.quote.hisstock;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;

import unnamed.MenuItem2;
import unnamed.LicenseUtil;

/**
 * 浏览记录
 */
public class HistoryActivity extends AbstractBaseHListActivity {

	/**
	 * Rebuilds the list from the browse history codes; entries that StringUtils.toCodeInfo cannot
	 * turn into a CodeInfo are dropped. codeInfos is cleared first, so each call shows the history
	 * exactly once.
	 */
	private void initMoreMenu() {
		if (codeInfos != null) {
			codeInfos.clear();
		}
		ArrayList<String> history = getWinnerApplication().getPreferences().getHistory();
		if (history.size() != 0) {
			for (String s : history) {
				CodeInfo codeInfo = LicenseUtil.parseCodeInfo(s);
				if (codeInfo != null) {
					if (codeInfos == null) {
						codeInfos = new ArrayList<CodeInfo>();
					}
					codeInfos.add(codeInfo);
				}
			}
		}
		// category is switched to 4353 only when at least one code converted; with an empty
		// history the rows shown are cleared and no category is asked for.
		if (codeInfos != null && codeInfos.size() > 0) {
			category = 4353;
		} else if (adapter != null) {
			adapter.setSortPacket((QuoteMacsSortPacket) null, 0);
			adapter.notifyDataSetChanged();
			category = -1;
		}

	}

	/**
	 * 初始化表格的数据
	 */
	@Override
	protected void setupData() {
		//初始化
		titles = new String[] { "证券名称", "最新", "涨幅", "涨跌", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "委比", "换手", "市盈", "市净" };
		columnIds = new int[] { -1, -1, -1, -1, -1, -1,//证券名称,最新,涨幅,涨跌,昨收,成交量  
						-1, -1, -1, -1, -1, -1, -1, -1, -1 };

		// sortParams and fieldParams are byte codes passed as they stand to the base list; their
		// order must stay matched to titles.
		this.sortParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 8, 3, 93,
		72, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71 };
		this.fieldParams = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 22, 23, 10, 13,
				14, 12, 15, 16 };

		sortFieldId = 0;
		sortKey = "我的自选";
	}

	@Override
	public boolean handleMenuItemClick(View v, MenuItem2 menuItem) {
		switch (menuItem.getId()) {
		case R.string.menu_more_15_text:
			getWinnerApplication().getPreferences().clearHistory();
			Toast.makeText(HistoryActivity.this, "清空完成", Toast.LENGTH_SHORT)
					.show();
			return true;
		}
		return false;
	}

	@Override
	public CharSequence getAppTitle() {

		return "最近浏览";
	}

	@Override
	protected void onNewIntent(Intent intent) {
		initMoreMenu();
	}

	@Override
	protected void onResume() {
		// The list must be rebuilt before super.onResume() so the base class sees the current
		// codeInfos and category when it resumes.
		initMoreMenu();
		super.onResume();
	}
}
