/*
 * Runs the margin cash-repayment screen. initViews inflates the layout, then bindViews finds the
 * widgets, shows or hides the repayment-type and contract rows based on a license check, and binds
 * the soft keyboard. initData then sends the opening queries and installs the button listeners.
 * All queries send their replies to handler25. The contract list arrives through
 * onContractNoReceived, which fills contractAdapter and hands the work to ContractAdapterRunnable
 * on the UI thread. The public static accessors give code outside the class, which receives the
 * activity as an argument, access to private widgets and state.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.CashLoanConfirmListener;
import unnamed.CashLoanResetListener;
import unnamed.CashLoanSeatSelectedListener;
import unnamed.ContractAdapterRunnable;
import unnamed.NetworkEventHolder;
import unnamed.RepaymentSelectedListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 融资融券-还款-现金还款
 */
public class XianJinHaiKuanActivity extends TradeAbstractActivity {

	/**
	 * Holds the repayment amount that isBalanceValid checks.
	 */
	private EditText balanceInput;
	private TextView yinhuanText;
	private TextView kehuanText;
	private TextView rongziAmountText;
	private TextView rongziChargeText;
	private TextView rongziRateText;
	private Button okButton;
	private Button resetButton;
	
	private TableRow repaymentRow;
	private Spinner repaymentSpinner;
	
	private TableRow contractNoRow;
	private Spinner contractNoSpinner;
	
	/**
	 * This is true only when LicenseUtil allows repayment by index 0. It gates the spinner setup,
	 * the contract query in maskString and isBalanceOnly.
	 */
	private boolean repaymentVisible;
	/**
	 * This is changed only through setRepaymentType and stays null until that is called.
	 */
	private String repaymentType;
	
	/**
	 * This stays null until a contract reply with at least one row arrives.
	 */
	private ArrayAdapter<String> contractAdapter;

	/** 重置按钮响应事件 */
	private final View.OnClickListener clickListener = new CashLoanResetListener(this); 
	
	/** 查询应答处理 */
	private Handler handler25 = new NetworkEventHolder(this);

	private void bindViews() {

		balanceInput = (EditText) findViewById(R.id.balance_et);
		yinhuanText = (TextView) findViewById(R.id.yinhuan_tv);
		kehuanText = (TextView) findViewById(R.id.kehuan_tv);
		rongziAmountText = (TextView) findViewById(R.id.rongzi_amount_tv);
		rongziChargeText = (TextView) findViewById(R.id.rongzi_charge_tv);
		rongziRateText = (TextView) findViewById(R.id.rongzi_rate_tv);
		okButton = (Button) findViewById(R.id.ok_button);
		resetButton = (Button) findViewById(R.id.reset_button);

		
		repaymentRow = (TableRow) findViewById(R.id.repayment_row);
		repaymentSpinner = (Spinner) findViewById(R.id.repayment_sp);
		
		contractNoRow = (TableRow) findViewById(R.id.contract_no_row);
		contractNoSpinner = (Spinner) findViewById(R.id.contract_no_sp);	
		// The prompt is set even when the contract row stays hidden.
		contractNoSpinner.setPrompt("选择合约号");
		
		// setRepaymentVisible must run first because it sets the flag that setupRepaymentSpinner
		// checks. In the else branch the setup call therefore does nothing.
		if (LicenseUtil.isMarginRepayByIndex(0)) {
			setRepaymentVisible(true);
			setupRepaymentSpinner();
		}
		else {
			setRepaymentVisible(false);
			setupRepaymentSpinner();
		}
		
		ScrollView view = (ScrollView) findViewById(R.id.sv);
		// 绑定小软键盘
		secondSoftKeyboard = new MySoftKeyBoard(XianJinHaiKuanActivity.this, 0);
		secondSoftKeyboard.setScrollView(view);
		secondSoftKeyboard.bindEditText(balanceInput);

	}

	private void setupRepaymentSpinner() {
		// The adapter gets "auto" at position 0 and "custom" at position 1, and
		// RepaymentSelectedListener sees these positions.
		if (this.repaymentVisible) {
			ArrayAdapter<String> repaymentAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item);
			repaymentAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			repaymentAdapter.add(this
					.getResources()
					.getString(R.string.rr_huan_kuan_fang_shi_auto));
			repaymentAdapter.add(this
					.getResources()
					.getString(R.string.rr_huan_kuan_fang_shi_custom));
			repaymentSpinner.setAdapter(repaymentAdapter);
			
			repaymentSpinner.setOnItemSelectedListener(new RepaymentSelectedListener(this));
		}
	}

	private void initData() {
		// The holder query, with type 3, is sent only when the current account has no exchange
		// accounts.
		if (WinnerApplication.getInstance().getDataHandler()
				.getCurrentAccount().getExchangeAccounts() == null) {
			TradeQuoteRequests.queryHolderByType(handler25, 3);
		}

		MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
		// Money type "0" is also used in refreshRepaymentData, while resetSummary sends an empty
		// money type instead.
		query.setMoneyType("0");
		TradeQuoteRequests.sendMarginDebitSummary(query, handler25);
		
		// The buttons do nothing until these listeners are installed, which is why bindViews must
		// have found them first.
		okButton.setOnClickListener(new CashLoanConfirmListener(this)); 
		
		resetButton.setOnClickListener(clickListener);
	}

	private boolean isContractNoVisible() {
		// isShown requires the spinner and all its ancestors to be visible. A hidden contract row
		// therefore makes this false.
		return contractNoSpinner.isShown() && contractNoSpinner.isEnabled();
	}

	private boolean isBalanceValid() {
		String inputBalance = this.balanceInput.getText().toString();
		// Examples: "" gives the empty-amount message, "0.00" parses to 0 and fails the
		// greater-than-zero check, and "abc" throws in parseDouble and gives the numbers-only
		// message.
		if (LicenseUtil.isEmpty(inputBalance)) {
			this.showMessage("还款金额不能为空");
			return false;
		}

		try {
			Double balance = Double.valueOf(Double.parseDouble(inputBalance));
			if (balance <= 0) {
				this.showMessage("还款金额必须大于0！");
				return false;
			}
		} catch (Exception e) {
			this.showMessage("还款金额只能是数字！");
			return false;
		}

		return true;
	}


	private void resetSummary() {
		// The placeholders are shown until the new summary reply refills them.
		this.yinhuanText.setText("--");
		this.kehuanText.setText("--");
		MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
		query.setMoneyType("");
		TradeQuoteRequests.sendMarginDebitSummary(query, handler25);

	}


	private void clearBalance() {
		this.balanceInput.setText("");
	}
	
	/**
	 * This and the following static methods pass private widgets, state and helpers through an
	 * explicit activity argument.
	 */
	public static Spinner getContractNoSpinner(XianJinHaiKuanActivity activity) {
		return activity.contractNoSpinner;
	}

	public static String setRepaymentType(XianJinHaiKuanActivity activity,
			String repaymentType) {
		activity.repaymentType = repaymentType;
		return repaymentType;
	}

	public static ArrayAdapter getContractAdapter(XianJinHaiKuanActivity activity) {
		return activity.contractAdapter;
	}

	public static void resetSummaryOf(XianJinHaiKuanActivity activity) {
		activity.resetSummary();
	}

	public static TextView getYinhuanText(XianJinHaiKuanActivity activity) {
		return activity.yinhuanText;
	}

	public static TextView getRongziAmountText(XianJinHaiKuanActivity activity) {
		return activity.rongziAmountText;
	}

	public static TextView getRongziChargeText(XianJinHaiKuanActivity activity) {
		return activity.rongziChargeText;
	}

	public static TextView getRongziRateText(XianJinHaiKuanActivity activity) {
		return activity.rongziRateText;
	}

	public static String getRepaymentType(XianJinHaiKuanActivity activity) {
		return activity.repaymentType;
	}

	public static boolean isBalanceValidOf(XianJinHaiKuanActivity activity) {
		return activity.isBalanceValid();
	}

	public static EditText getBalanceInput(XianJinHaiKuanActivity activity) {
		return activity.balanceInput;
	}

	public static boolean isContractNoVisibleOf(XianJinHaiKuanActivity activity) {
		return activity.isContractNoVisible();
	}

	public static Handler getHandler(XianJinHaiKuanActivity activity) {
		return activity.handler25;
	}

	public static void clearBalanceOf(XianJinHaiKuanActivity activity) {
		activity.clearBalance();
	}

	public static TextView getKehuanText(XianJinHaiKuanActivity activity) {
		return activity.kehuanText;
	}

	/** 刷新合约编号及还款汇总数据 */
	public void refreshRepaymentData() {
		// The string argument is not used by maskString, which sends the query only when
		// repaymentVisible is true.
		if (this.isContractNoVisible()) 
			this.maskString("0");
		
		// 还款金额汇总查询
		MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
		query.setMoneyType("0");
		TradeQuoteRequests.sendMarginDebitSummary(query, handler25);
	}
	
	/** 清空还款金额 */
	public void clearRepayAmount() {
		balanceInput.setText("");
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {

		// bindViews must run before initData, which installs listeners on the buttons it
		// finds.
		this.setContentView(R.layout.trade_securities_xjhk_activity);
		this.bindViews();
		this.initData();
	}

	/** 根据应答填充合约编号列表 */
	public void onContractNoReceived(INetworkEvent mev) {
		// With zero rows, the adapter and the item listener are left unchanged, so any earlier
		// contract list stays in place.
		TablePacket rsspos = new TablePacket(mev.getMessageBody());
		if (rsspos.getRowCount() > 0) {
			contractAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			contractAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
			// Serial numbers are added in row order, so spinner position i matches row i of the
			// rsspos passed to CashLoanSeatSelectedListener.
			for (int i = 0; i < rsspos.getRowCount(); i++) {
				rsspos.setIndex(i);
				contractAdapter.add(rsspos.getInfoByParam("serial_no"));
			}
			contractNoSpinner.setOnItemSelectedListener(new CashLoanSeatSelectedListener(this, rsspos));
			
			// The runnable receives the activity and runs on the UI thread.
			runOnUiThread(new ContractAdapterRunnable(this));
		}
	}
	
	public void setRepaymentVisible(boolean repaymentVisible) {
		this.repaymentVisible = repaymentVisible;
		// Both rows are always shown or hidden together.
		if (repaymentVisible) {
			repaymentRow.setVisibility(View.VISIBLE);
			contractNoRow.setVisibility(View.VISIBLE);
		} else {
			repaymentRow.setVisibility(View.GONE);
			contractNoRow.setVisibility(View.GONE);
		}
	}

	
	/** 查询交易合约编号 */
	public boolean maskString(String str) {
		if (repaymentVisible) {
			// Unlike the list screens, this sends with false as the third argument, and the reply
			// goes to handler25.
			TradeQuery tquery = new TradeQuery(112, 720);
			tquery.setInfoByParam("query_type", "0");
			TradeQuoteRequests.sendTablePacket(tquery, handler25, false);
		}
		// This returns true whether or not a query was sent.
		return true;
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.rr_xjhk);
	}

	/**
	 * These five methods return the same views as the earlier accessors: kehuanText, yinhuanText
	 * and the three rongzi fields.
	 */
	public static TextView getEnableBalanceView(XianJinHaiKuanActivity activity) {
		return activity.kehuanText;
	}

	public static TextView getEnableReturnBalanceView(XianJinHaiKuanActivity activity) {
		return activity.yinhuanText;
	}

	public static TextView getFinanceDebitView(XianJinHaiKuanActivity activity) {
		return activity.rongziAmountText;
	}

	public static TextView getFareDebitView(XianJinHaiKuanActivity activity) {
		return activity.rongziChargeText;
	}

	public static TextView getInterestDebitView(XianJinHaiKuanActivity activity) {
		return activity.rongziRateText;
	}

	/** 按合约还款时，应还与融资明细由所选合约填写 */
	public static boolean isBalanceOnly(XianJinHaiKuanActivity activity) {
		// This simply reports repaymentVisible, so it is true exactly when the contract row is in
		// use.
		return activity.repaymentVisible;
	}

	/** 无负债汇总时，应还、可还显示为"--" */
	public static void handleEmptyDebitSummary(XianJinHaiKuanActivity activity) {
		// Only the two totals are reset here; the rongzi detail views keep their text.
		activity.yinhuanText.setText("--");
		activity.kehuanText.setText("--");
	}

}
