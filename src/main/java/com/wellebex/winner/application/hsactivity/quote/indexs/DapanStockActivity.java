/*
 * Shows a list of market indexes as a horizontally scrolling table. setupData fills the column
 * titles, column ids and two byte tables for the request. It then reads the chosen index group
 * from the launching Intent and loads that group's codes from app config. applyIntent turns the
 * "index_type" extra into indexKey and the sortKey title, and initMoreMenu turns the
 * comma-separated config value under indexKey into codeInfos. onNewIntent repeats these two steps
 * and then calls refreshData.
 */
package com.wellebex.winner.application.hsactivity.quote.indexs;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;

import unnamed.LicenseUtil;

/**
 * 
 *	大盘指数
 */
public class DapanStockActivity extends AbstractBaseHListActivity {
	
	/**
	 * Config key whose value lists the index codes; applyIntent sets it to one of three keys.
	 */
	public String indexKey = "page_indexs";

	@Override
	protected void setupData() {
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅",
				"昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "委比" };
		columnIds = new int[] { -1, 10049, 10050,
				10057, -1, 10051, 10067,
				-1, -1, -1, -1,
				-1 };
		sortParams = new byte[] { 1, 49, 72,
				2, 50, 51, 47,
				48, 7, 40, 41, 3, 93,
				72, 53, 55,
				57, 59, 61,
				63, 65, 67, 69, 71 };
		fieldParams = new byte[] { 0, 1,
				2, 3, 4,
				5, 6,
				7, 22, 23, 
				10, 
				13, 14 };
		category = -1;
		// applyIntent must run before the load, because loadIndexesSafely reads indexKey.
		applyIntent(getIntent());
		loadIndexesSafely();
		sortColumnIndex = 0;
		sortFieldId = 0;
		pending = true;
	}
	/**
	 * 根据intent设置指数类型和标题
	 * 
	 * @param intent
	 */
	protected void applyIntent(Intent intent) {
		String t = null;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// A value other than the two named ones, a missing extra or a missing bundle all fall
			// back to "page_indexs".
			String indexType = bundle.getString("index_type");
			if (indexType != null) {
				if (indexType.equals("sz_indexs")){
					t = "上证指数";
					indexKey = "sz_indexs";
				}else if (indexType.equals("zz_indexs")){
					t = "中证指数";
					indexKey = "zz_indexs";
				}else{
					t = "大盘指数";
					indexKey = "page_indexs";
				}
			}else{
				t = "大盘指数";
				indexKey = "page_indexs";
			}
		}else{
			t = "大盘指数";
			indexKey = "page_indexs";
		}
		sortKey = t;
	}
	/**
	 * 从缓存读取指数代码列表
	 */
	private void initMoreMenu() {
		String message = getWinnerApplication().getConfig().getValue(indexKey);
		java.lang.String[] array = null;
		// With a null or empty config value, codeInfos is left as it was.
		if (message != null && message.length() != 0) {
			array = message.split(",");
			if (codeInfos == (ArrayList<CodeInfo>) null)
				codeInfos = new ArrayList<CodeInfo>();
			else
				codeInfos.clear();
			CodeInfo localCodeInfo;
			for (String str : array) {
				// Entries for which parseCodeInfo returns null are dropped, so three entries with
				// one unparsable entry give two codes.
				localCodeInfo = LicenseUtil.parseCodeInfo(str);
				if (localCodeInfo == null)
					continue;
				codeInfos.add(localCodeInfo);
			}
		}
	}
	
	//加载指数列表，出错时提示
	private void loadIndexesSafely() {
		try {
			initMoreMenu();
		} catch (Exception localException) {
			showToastText("指数缓存出错！");
			localException.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		applyIntent(intent);  
		loadIndexesSafely();
		refreshData();
	}   

}
