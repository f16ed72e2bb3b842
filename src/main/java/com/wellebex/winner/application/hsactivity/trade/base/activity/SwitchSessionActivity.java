/*
 * Account-switching list. initViews merges the saved login history with the accounts the
 * application's data handler currently holds into one list of AccountEntry rows. History rows come
 * first, duplicates are dropped, and a history row is marked logged in when it matches a live
 * account. Tapping a row records its position in selectedIndex3 and opens dialog 3 with a
 * confirmation text. Both dialog buttons go to the same SwitchSessionClickListener, and code
 * outside the class can reach the adapter through getAccountAdapter.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountEntry;
import unnamed.AccountInfo;
import unnamed.AddAccountClickListener;
import unnamed.PreferenceStore;
import unnamed.LicenseUtil;
import unnamed.SwitchSessionClickListener;

/**
 * 切换交易账户
 * 
 */
public class SwitchSessionActivity extends TradeAbstractListActivity {

	/**
	 * Position of the last tapped row, set before dialog 3 opens.
	 */
	public int selectedIndex3 = 0;

	protected DialogInterface.OnClickListener sessionClickListener = new SwitchSessionClickListener(this);
	private ArrayAdapter<AccountEntry> accountAdapter;
	private Button addAccountButton;

	/**
	 * Maps the entrust-way code to a display name. Only 1, 2 and 3 have names; any other number,
	 * or text that does not parse as an integer, falls through to "未知类型".
	 */
	private String getSessionTypeName(String entrustWay) {
		try {
			switch (Integer.parseInt(entrustWay)) {
			case 1:
				return "普通交易";
			case 2:
				return "期货交易";
			case 3:
				return "融资融券";
			}
		} catch (Exception e) {
		}

		return "未知类型";
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_switchusers_activity);
		getActivityListView().setOnCreateContextMenuListener(this);
		getActivityListView().setTextFilterEnabled(false);
		getActivityListView().requestFocus();
		getActivityListView().requestFocusFromTouch();
		getActivityListView().setScrollingCacheEnabled(true);
		getActivityListView().setScrollContainer(true);

		List<AccountInfo> accountInfoList = WinnerApplication.getInstance().getDataHandler().getAccountList();

		// Keys are value + "," + entrust-way type. Each live account adds two keys, one for its
		// fund account and one for its account content, so a history entry matches on either.
		Map<String, Boolean> existing = new HashMap<String, Boolean>();
		if (accountInfoList.size() > 0) {
			for (int i = 0; i < accountInfoList.size(); i++) {
				AccountInfo ai = accountInfoList.get(i);
				existing.put(ai.getFundAccount() + "," + ai.getEntrustWay().getType(), true);
				existing.put(ai.getAccountContent() + "," + ai.getEntrustWay().getType(), true);

			}
		}

		/**
		 * 添加账户历史信息
		 */
		PreferenceStore pfs = PreferenceStore.getInstance(this);
		Map<String, Boolean> added = new HashMap<String, Boolean>();
		List<AccountEntry> accounts = new ArrayList<AccountEntry>();
		if (pfs != null) {

			String history = pfs.getString("account_his_list");

			if (!LicenseUtil.isEmpty(history)) {
				// History is a '|'-separated list of entries, each holding comma-separated fields.
				// info[0] and info[1] form the dedup key and info[2] is the client name, so each
				// entry needs at least three fields. For example, "A1,1,X|A1,1,Y" yields one row,
				// because the second entry repeats the key "A1,1".
				String[] entries = history.split("\\|");
				for (int i = 0; i < entries.length; i++) {

					String[] info = entries[i].split(",");

					if (added.containsKey(info[0] + "," + info[1])) {
						continue;
					}
					added.put(info[0] + "," + info[1], true);
					// History rows start with false as the last constructor argument and become
					// logged in only when their key matches a live account.
					AccountEntry ae = new AccountEntry(info[0], info[1], getSessionTypeName(info[1]), false);
					ae.setClientName(info[2]);
					if (existing.containsKey(info[0] + "," + info[1])) {
						ae.setLoggedIn(true);
					}
					accounts.add(ae);
				}
			}
		}

		/**
		 * 添加当前账户信息
		 */
		if (accountInfoList.size() > 0) {
			// A live account already covered by a history row, under either of its two keys, is
			// skipped. The rest are appended after the history rows and created with true as the
			// last constructor argument.
			for (int i = 0; i < accountInfoList.size(); i++) {
				AccountInfo ai = accountInfoList.get(i);
				String key = ai.getFundAccount() + "," + ai.getEntrustWay().getType();
				String key1 = ai.getAccountContent() + "," + ai.getEntrustWay().getType();
				if (added.containsKey(key) || added.containsKey(key1)) {
					continue;
				}

				String entrustWay = String.valueOf(ai.getEntrustWay().getType());
				AccountEntry ae = new AccountEntry(ai.getAccountContent(), entrustWay, getSessionTypeName(entrustWay),
						true);
				ae.setClientName(ai.getClientName());
				accounts.add(ae);

			}
		}

		// simple_list_item_1 renders each AccountEntry's toString() in a single TextView, which is
		// why onListItemClick can cast the row view to TextView.
		accountAdapter = new ArrayAdapter<AccountEntry>(this,
				android.R.layout.simple_list_item_1, accounts.toArray(new AccountEntry[0]));

		// 将账户信息显示到列表中
		super.setAdapter(accountAdapter);

		addAccountButton = (Button) findViewById(R.id.add_account_btn);
		addAccountButton.setOnClickListener(new AddAccountClickListener(this));
		super.initViews(savedInstanceState);
	}

	/**
	 * The dialog text is "是否切换至" followed by the tapped row's text; it is stored in defaultMessage
	 * before showDialog(3).
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		selectedIndex3 = position;
		defaultMessage = "是否切换至\n" + ((TextView) v).getText();
		showDialog(3);
	}

	@Override
	public CharSequence getAppTitle() {
		return "切换交易账号";
	}

	/**
	 * Confirm and cancel share one listener, so any difference between the two buttons has to come
	 * from the button argument it receives.
	 */
	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		return sessionClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return sessionClickListener;
	}

	/**
	 * Static accessor for the private adapter; it returns null until initViews has run.
	 */
	public static ArrayAdapter getAccountAdapter(SwitchSessionActivity instance) {
		return instance.accountAdapter;
	}

}
