/*
 * Lists the user's bank fund accounts with a check box on each row, and collects available funds
 * from the checked accounts in one action. queryData shows progress and requests the account
 * records, with FastTransferHandler as the network listener. That handler, along with the check
 * box, button and dialog listeners, is built with this activity and reaches its private state
 * through the static helpers at the end. Collecting runs confirmCollect, which picks checked rows
 * with a positive enable_balance and asks for confirmation. The result dialog appears once
 * doneCount reaches totalCount.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.ArrayList;

import unnamed.CollectAllClickListener;
import unnamed.CollectClickListener;
import unnamed.FastTransferHandler;
import unnamed.ItemCheckedChangeListener;
import unnamed.ListAdapter2;

import unnamed.SelectAllCheckedListener;
import unnamed.SuccessCloseListener;
import unnamed.TradeQuoteRequests;

public class MultiBankFastTransferActivity extends
		TradeListActivity<SixTradeCheckView> {
	/**
	 * listView的数据适配器
	 */
	public ListAdapter2<SixTradeCheckView> adapter;

	private int totalCount;

	private int doneCount;

	/**
	 * Shared cursor over the account rows. setIndex selects a row before getInfoByParam reads it,
	 * so each reader leaves the cursor on the last row it used.
	 */
	private TradeQuery query;

	private CheckBox selectAllBox;

	private Button collectButton;

	/**
	 * Created in initViews after super.initViews, and cleared after each transfer result.
	 */
	private SparseIntArray selectedIndexes;

	/**
	 * collectIndexes and errorMessages are both replaced on each confirmCollect and are null
	 * before the first one. errorMessages is keyed by row index.
	 */
	private ArrayList<Integer> collectIndexes;

	private SparseArray<String> errorMessages;

	public NetworkListener queryCallback = new FastTransferHandler(this);

	CompoundButton.OnCheckedChangeListener checkChangeListener = new ItemCheckedChangeListener(this);

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The clicked view is cast to SixTradeCheckView, so the rows must be of that type.
		adapter.toggleChecked(position, (SixTradeCheckView) v);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.multi_bank_fast_transfer);
		// bindViews looks up views that setContentView has just inflated, so the two calls must
		// stay in this order.
		bindViews();
		super.initViews(savedInstanceState);
		selectedIndexes = new SparseIntArray();
	}

	@Override
	protected boolean queryData() {
		reloadAccounts();
		return true;
	}

	@Override
	public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
		return checkChangeListener;
	}

	private void showTransferResult() {
		// Runs only once the done count equals the total. At that point collectIndexes is read as
		// the list of failed rows, so an empty list shows the success dialog.
		if (doneCount == totalCount) {
			hideProgress();
			if (collectIndexes.size() == 0) {
				defaultMessage = "转账成功";
				showSuccessDialog();
			} else {
				defaultMessage = "以下账号转账失败:\r\n";
				// Each failed row adds one line: bank name, then the fund account in parentheses,
				// then the stored error. For example, bank X, account 123 and error E give
				// "X(123)E". The query is left on the last row listed.
				for (Integer integer : collectIndexes) {
					int index = integer;
					query.setIndex(index);
					defaultMessage += query.getInfoByParam("bank_name") + "("
							+ query.getInfoByParam("fund_account") + ")"
							+ errorMessages.get(index) + "\r\n";
				}
				showFailureDialog();
			}
			selectedIndexes.clear();
		}
	}

	private void showFailureDialog() {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", new SuccessCloseListener(this))
				.setTitle("一键汇集")
				.setMessage(defaultMessage).show();
	}

	private void bindViews() {
		selectAllBox = (CheckBox) findViewById(R.id.choiceAll);
		collectButton = (Button) findViewById(R.id.huiji);
		selectAllBox.setOnCheckedChangeListener(new SelectAllCheckedListener(
				this));
		collectButton.setOnClickListener(new CollectClickListener(this));
	}

	private void confirmCollect() {
		int count = listView.getCount();
		collectIndexes = new ArrayList<Integer>();
		errorMessages = new SparseArray<String>();
		// Only checked rows are considered, and addIfCollectable also drops any whose
		// enable_balance is not above zero. For example, checked rows 0, 2 and 5 holding 100, 0
		// and 3.5 give [0, 5].
		for (int i = 0; i < count; i++) {
			if (adapter.isChecked(i)) {
				System.out.println(i);
				addIfCollectable(i, collectIndexes);
			}
		}
		// The positive button hands off to CollectAllClickListener. With nothing collectable, only
		// a prompt with a dismiss button is shown.
		if (collectIndexes.size() > 0) {
			defaultMessage = "确定要归集选择的账号?";
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("确定",
							new CollectAllClickListener(this))
					.setNegativeButton("取消", null)
					.setTitle("一键汇集").setMessage(defaultMessage).show();
		} else {
			defaultMessage = "请选择需要归集可用资金大于零的账号";
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setNegativeButton("确定",null)
					.setTitle("一键汇集").setMessage(defaultMessage).show();
		}
	}

	private void selectAllItems() {
		// Every row is checked; rows that are not on screen have no attached view and get null.
		int count = listView.getCount();
		int first = listView.getFirstVisiblePosition();
		for (int i = 0; i < count; i++) {
			// getChildAt takes an index among the attached children, so position i maps to i -
			// first. With first visible position 10, position 12 is child 2.
			adapter.check(i, (SixTradeCheckView) listView.getChildAt(i - first));
		}
	}

	private void deselectAllItems() {
		// Like selectAllItems, this reaches every row.
		int count = listView.getCount();
		int first = listView.getFirstVisiblePosition();
		for (int i = 0; i < count; i++) {
			adapter.uncheck(i, (SixTradeCheckView) listView.getChildAt(i - first));
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return "一键汇集";
	}

	private void reloadAccounts() {
		showProgress();
		TradeQuoteRequests.queryCapitalRecordBySecu(queryCallback);
	}

	public void showSuccessDialog() {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", new SuccessCloseListener(this))
				.setTitle("一键汇集")
				.setMessage(defaultMessage).show();
	}

	/**
	 * Requires query to be set first. parseDouble throws NumberFormatException for a non-numeric
	 * enable_balance and NullPointerException for null.
	 */
	private void addIfCollectable(int index, ArrayList<Integer> collectibles) {
		query.setIndex(index);
		if (Double.parseDouble(query.getInfoByParam("enable_balance")) > 0) {
			collectibles.add(index);
		}
	}

	// 以下静态方法供外部监听器访问私有成员

	public static int setDoneCount(MultiBankFastTransferActivity activity, int count) {
		// Like the other setters here, returns the value it stores.
		activity.doneCount = count;
		return count;
	}

	public static TradeQuery getQuery(MultiBankFastTransferActivity activity) {
		return activity.query;
	}

	public static TradeQuery setQuery(MultiBankFastTransferActivity activity, TradeQuery query) {
		activity.query = query;
		return query;
	}

	public static int setTotalCount(MultiBankFastTransferActivity activity, int count) {
		activity.totalCount = count;
		return count;
	}

	public static ListView getListView(MultiBankFastTransferActivity activity) {
		return activity.listView;
	}

	public static void showQueryData(MultiBankFastTransferActivity activity, TradeQuery query) {
		activity.setQueryData(query);
	}

	public static CheckBox getSelectAllBox(MultiBankFastTransferActivity activity) {
		return activity.selectAllBox;
	}

	public static int incrementDoneCount(MultiBankFastTransferActivity activity) {
		// Post-increment: returns the count before adding one. For example, 2 is returned and
		// doneCount becomes 3.
		return activity.doneCount++;
	}

	public static SparseIntArray getSelectedIndexes(MultiBankFastTransferActivity activity) {
		return activity.selectedIndexes;
	}

	public static ArrayList getCollectIndexes(MultiBankFastTransferActivity activity) {
		return activity.collectIndexes;
	}

	public static void onTransferFinished(MultiBankFastTransferActivity activity) {
		// Does nothing until doneCount equals totalCount.
		activity.showTransferResult();
	}

	public static int getDoneCount(MultiBankFastTransferActivity activity) {
		return activity.doneCount;
	}

	public static int getTotalCount(MultiBankFastTransferActivity activity) {
		return activity.totalCount;
	}

	public static SparseArray getErrorMessages(MultiBankFastTransferActivity activity) {
		return activity.errorMessages;
	}

	public static void requestReload(MultiBankFastTransferActivity activity) {
		activity.reloadAccounts();
	}

	public static void deselectAll(MultiBankFastTransferActivity activity) {
		activity.deselectAllItems();
	}

	public static void selectAll(MultiBankFastTransferActivity activity) {
		activity.selectAllItems();
	}

	public static void startCollect(MultiBankFastTransferActivity activity) {
		activity.confirmCollect();
	}

}
