/*
 * Form for moving funds between the user's main and auxiliary accounts. initViews sets the layout
 * and wires two account spinners, a currency spinner, four balance labels and an amount field. It
 * then requests the mixed-account fund info with MasterSlaveTransferCallback as listener and binds
 * the soft keyboard to the amount field. The spinner, button and dialog listeners are built with
 * this activity and use the static helpers below to read or write its indexes, pending amount and
 * fund query. Balances are read from a MixAccoFundInfoQuery after moving it to the row at outIndex
 * or inIndex, and the currency list follows the outgoing account.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.CloseDialogListener;
import unnamed.MultiBankConfirmListener;
import unnamed.InAccountSelectListener;
import unnamed.MasterSlaveTransferCallback;
import unnamed.MultiBankSelectListener;
import unnamed.OutAccountSelectListener;

import unnamed.MultiBankTransferClickListener;
import unnamed.TradeQuoteRequests;

public class MultiBankMasterSlaveActivity extends TradeAbstractActivity {
	private Button submitButton;

	private ArrayAdapter<String> outAccountAdapter;

	private ArrayAdapter<String> moneyTypeAdapter;

	private Spinner outAccountSpinner;

	private Spinner inAccountSpinner;

	private Spinner moneyTypeSpinner;

	private TextView outCurrentBalanceView;

	private TextView inCurrentBalanceView;

	private TextView outEnableBalanceView;

	private TextView inEnableBalanceView;

	private EditText balanceInput;

	/**
	 * outIndex and inIndex are row positions in the fund query. Both are 0 until a listener sets
	 * them.
	 */
	private int outIndex = 0;

	private int inIndex = 0;

	/**
	 * Set and read only through setPendingAmount and getPendingAmount.
	 */
	private String pendingAmount;

	private MixAccoFundInfoQuery fundQuery;
	
	public NetworkListener queryCallback = new MasterSlaveTransferCallback(this);

	private void setupSoftKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyboard = new MySoftKeyBoard(this,0);
		secondSoftKeyboard.setScrollView(sv);
		// balanceInput must already have been found by the private initViews; otherwise a null
		// field is bound here.
		secondSoftKeyboard.bindEditText(balanceInput);
	}

	private void queryFundInfo() {
		// The response goes to queryCallback, a MasterSlaveTransferCallback holding this activity.
		// reloadFundInfo repeats this request.
		TradeQuoteRequests.queryMixFundInfo(queryCallback);
	}

	private void initViews() {
		outAccountAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		outAccountAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneyTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		moneyTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		outAccountSpinner = (Spinner) findViewById(R.id.outAccountSpinner);
		inAccountSpinner = (Spinner) findViewById(R.id.inAccountSpinner);
		moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		outAccountSpinner.setAdapter(outAccountAdapter);
		// Both account spinners share one adapter, so they list the same accounts in the same
		// order, and a position means the same row in either spinner.
		inAccountSpinner.setAdapter(outAccountAdapter);
		moneyTypeSpinner.setAdapter(moneyTypeAdapter);

		outCurrentBalanceView = (TextView) findViewById(R.id.out_current_balance);
		inCurrentBalanceView = (TextView) findViewById(R.id.in_current_balance);
		outEnableBalanceView = (TextView) findViewById(R.id.out_enable_balance);
		inEnableBalanceView = (TextView) findViewById(R.id.in_enable_balance);
		balanceInput = (EditText) findViewById(R.id.balance);

		outAccountSpinner
				.setOnItemSelectedListener(new OutAccountSelectListener(this));
		inAccountSpinner
				.setOnItemSelectedListener(new InAccountSelectListener(this));
		moneyTypeSpinner
				.setOnItemSelectedListener(new MultiBankSelectListener(this));

		submitButton = (Button) findViewById(R.id.submit_ok_button);
		submitButton.setOnClickListener(new MultiBankTransferClickListener(this));
	}

	private String formatAccountLabel(MixAccoFundInfoQuery query) {
		StringBuffer buffer = new StringBuffer();
		// Builds "account[bank flag]". For example, account 123, bank B and flag F give "123[B
		// F]".
		return buffer.append(query.getFundAccount()).append("[")
				.append(query.getBankName()).append(" ")
				.append(query.getMainFlagName()).append("]").toString();
	}

	private void updateBalanceViews(MixAccoFundInfoQuery query, boolean isOut) {
		// Only the outgoing side refreshes the currency list. Both sides show collect_balance as
		// the enabled amount.
		if (isOut) {
			outCurrentBalanceView.setText(query.getCurrentBalance());
			outEnableBalanceView.setText(query
					.getInfoByParam("collect_balance"));
			updateMoneyTypes(query);
		} else {
			inCurrentBalanceView.setText(query.getCurrentBalance());
			inEnableBalanceView.setText(query.getInfoByParam("collect_balance"));
		}
	}

	private void updateMoneyTypes(MixAccoFundInfoQuery query) {
		moneyTypeAdapter.clear();
		// Codes 0, 1 and 2 each add one currency name. Any other code leaves the list empty, and a
		// null code throws.
		if (query.getMoneyType().equals("0")) {
			moneyTypeAdapter.add("人民币");
		} else if (query.getMoneyType().equals("1")) {
			moneyTypeAdapter.add("美圆");
		} else if (query.getMoneyType().equals("2")) {
			moneyTypeAdapter.add("港币");
		}
		moneyTypeAdapter.notifyDataSetChanged();
	}

	private void updateAccountInfo(MixAccoFundInfoQuery query) {
		// Moves the query to the outgoing row and then to the incoming row, so it is left on
		// inIndex. Unlike updateBalanceViews, this method shows getEnableTransBalance as the
		// enabled amount.
		query.setIndex(outIndex);
		outCurrentBalanceView.setText(query.getCurrentBalance());
		outEnableBalanceView.setText(query.getEnableTransBalance());
		updateMoneyTypes(query);
		query.setIndex(inIndex);
		inCurrentBalanceView.setText(query.getCurrentBalance());
		inEnableBalanceView.setText(query.getEnableTransBalance());
	}

	private void showConfirmDialog(String strBalance) {
		// defaultMessage is shared with showResultDialog, which shows whatever text was stored
		// last.
		defaultMessage = "确定要转金额数量为" + strBalance;
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton("确定", new MultiBankConfirmListener(this, strBalance))
				.setNegativeButton("取消", null)
				.setTitle("主辅资金划转").setMessage(defaultMessage).show();
	}

	public void showResultDialog() {
		// Closing goes through CloseDialogListener. The text shown is the current defaultMessage.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", new CloseDialogListener(this))
				.setTitle("主辅资金划转").setMessage(defaultMessage).show();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.multi_bank_master_slave_transfer);
		// Order matters: the private initViews creates the adapters and labels before the fund
		// query is sent. It also finds balanceInput, which setupSoftKeyboard then binds.
		initViews();
		queryFundInfo();
		setupSoftKeyboard();
	}

	@Override
	public CharSequence getAppTitle() {
		return "主辅资金划转";
	}

	// 以下静态方法供外部监听器访问私有成员

	public static int setOutIndex(MultiBankMasterSlaveActivity activity, int index) {
		// The setters here return the value they store.
		activity.outIndex = index;
		return index;
	}

	public static ArrayAdapter getOutAccountAdapter(MultiBankMasterSlaveActivity activity) {
		return activity.outAccountAdapter;
	}

	public static MixAccoFundInfoQuery setFundQuery(MultiBankMasterSlaveActivity activity, MixAccoFundInfoQuery query) {
		activity.fundQuery = query;
		return query;
	}

	public static String setPendingAmount(MultiBankMasterSlaveActivity activity, String amount) {
		activity.pendingAmount = amount;
		return amount;
	}

	public static void showBalances(MultiBankMasterSlaveActivity activity, MixAccoFundInfoQuery query, boolean isOut) {
		activity.updateBalanceViews(query, isOut);
	}

	public static int setInIndex(MultiBankMasterSlaveActivity activity, int index) {
		activity.inIndex = index;
		return index;
	}

	public static MixAccoFundInfoQuery getFundQuery(MultiBankMasterSlaveActivity activity) {
		return activity.fundQuery;
	}

	public static String getAccountLabel(MultiBankMasterSlaveActivity activity, MixAccoFundInfoQuery query) {
		return activity.formatAccountLabel(query);
	}

	public static void confirmTransfer(MultiBankMasterSlaveActivity activity, String amount) {
		// confirmTransfer and callShowConfirmDialog both open the same confirmation dialog.
		activity.showConfirmDialog(amount);
	}

	public static EditText getBalanceInput(MultiBankMasterSlaveActivity activity) {
		return activity.balanceInput;
	}

	public static void refreshMoneyTypes(MultiBankMasterSlaveActivity activity, MixAccoFundInfoQuery query) {
		activity.updateMoneyTypes(query);
	}

	public static void reloadFundInfo(MultiBankMasterSlaveActivity activity) {
		activity.queryFundInfo();
	}

	public static void refreshAccountInfo(MultiBankMasterSlaveActivity activity, MixAccoFundInfoQuery query) {
		activity.updateAccountInfo(query);
	}

	public static ArrayAdapter getMoneyTypeAdapter(MultiBankMasterSlaveActivity activity) {
		return activity.moneyTypeAdapter;
	}

	public static int getInIndex(MultiBankMasterSlaveActivity activity) {
		return activity.inIndex;
	}

	public static int getOutIndex(MultiBankMasterSlaveActivity activity) {
		return activity.outIndex;
	}

	public static String getPendingAmount(MultiBankMasterSlaveActivity activity) {
		return activity.pendingAmount;
	}

	public static void callShowConfirmDialog(MultiBankMasterSlaveActivity activity, String amount) {
		activity.showConfirmDialog(amount);
	}

	/**
	 * A check of the transfer form failed: errorMessage is shown in the result dialog.
	 */
	public String errorMessage;

	public void showErrorMessage() {
		// Copies the form error into defaultMessage, so the shared result dialog shows it.
		defaultMessage = errorMessage;
		showResultDialog();
	}

}
