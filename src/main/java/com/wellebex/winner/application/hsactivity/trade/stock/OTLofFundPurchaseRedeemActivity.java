/*
 * A LOF fund purchase or redemption screen. The "PurchaseRedeemFlag" intent extra picks the mode
 * once at start-up. A complete six-character code triggers a stock lookup. The result comes back
 * through applyStockInfoOf, which shows the fund name and calls requestPrice. In purchase mode
 * requestPrice asks for fund flow and an entrust price; in redeem mode it asks for the holding.
 * The entrust button validates the inputs and opens a confirm dialog whose listener is given the
 * code, exchange type and amount. lastQueriedCode, stockAccount and exchangeType are shared across
 * these steps, and the static accessors expose them to the listener and handler objects.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.OTLofCancelListener;
import unnamed.OTLofButtonClickListener;
import unnamed.OTLofCodeChangeListener;
import unnamed.OTLofConfirmListener;
import unnamed.OTLofHandler;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;
import unnamed.DecimalTextWatcher;
import unnamed.TextChangeListener;

/**
 * 
 * LOF申赎
 * 
 */
public class OTLofFundPurchaseRedeemActivity extends TradeAbstractActivity {

	/**
	 * Disabled when the confirm dialog is built. getEntrustButton gives outside code access to it.
	 */
	private Button entrustButton = null; // 委托
	private Button resetButton = null;

	/**
	 * Made visible only in purchase mode. In redeem mode it keeps whatever visibility the layout
	 * gives it.
	 */
	private TableRow enablePurchaseUpLimitRow;
	private Spinner stockAccountSpinner; // 股东代码
	private EditText fundCodeEdit; // 基金代码
	private TextView stockNameView; // 基金名称
	private TextView enableMoneyLabel; // 可用金额 , loof赎回时改为可用份额
	private TextView enableMoneyView; 
	private TextView enablePurchaseUpLimitView;
	private TextView purchaseBalanceLabel; // loof赎回时显示赎回份额
	private EditText purchaseBalanceEdit;

	private TextChangeListener codeChangeListener = new OTLofCodeChangeListener(this);
	private View.OnClickListener buttonClickListener = new OTLofButtonClickListener(this);
	protected Handler handler = new OTLofHandler(this);

	/**
	 * Set from holders[1] at the spinner position by requestPrice and buildConfirmDialog, and
	 * nulled by resetFields. sendEntrust reads it instead of taking an account parameter.
	 */
	protected String stockAccount = "";
	/**
	 * Assigned only through the static setExchangeType. selectAccountByExchangeType matches it
	 * against holders[0], and the price and entrust packets carry it.
	 */
	private String exchangeType;

	/**
	 * Set to true when the holder list is missing. This class never sets it back to false.
	 */
	private boolean accountLoadFailed = false; // 用于标识是否可以再次请求股东代码
	/**
	 * Takes three states: null after a short code or resetFields, "" after resetInputs, or the
	 * last six-character code that was queried. onCodeChanged compares against it to avoid sending
	 * the same lookup twice.
	 */
	private String lastQueriedCode;

	/**
	 * Cleared in applyStockInfo only when the stock is valid; set from outside through
	 * setQueryInProgress.
	 */
	private boolean queryInProgress = false;
	private boolean pendingFlag;
	private boolean isPurchase = true; // 是否为申购操作标记

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.ot_loffund_purchase_activity);

		// Read before bindViews, which uses isPurchase to choose the row visibility and the
		// labels.
		isPurchase = this.getIntent().getBooleanExtra("PurchaseRedeemFlag", true);

		// bindViews needs isPurchase to be read already. reloadAccounts runs last so the spinner
		// it fills is already bound.
		bindViews();
		initKeyboard();
		reloadAccounts();
	}

	private void bindViews() {
		enablePurchaseUpLimitRow = (TableRow) findViewById(R.id.lfp_enablepurchaseuplimit_row);
		stockAccountSpinner = (Spinner) findViewById(R.id.ot_loffund_purchase_stockAccount_SP);
		fundCodeEdit = (EditText) findViewById(R.id.ot_loffund_purchase_stockCode_ET);
		stockNameView = (TextView) findViewById(R.id.ot_loffund_purchase_stockName_TV);
		enableMoneyLabel = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_show);
		enableMoneyView = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_value);
		enablePurchaseUpLimitView = (TextView) findViewById(R.id.ot_loffund_purchase_enablePurchaseUpLimit_TV);
		purchaseBalanceLabel = (TextView) findViewById(R.id.ot_loffund_purchase_purchaseBalance_TV_show);
		purchaseBalanceEdit = (EditText) findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET);
		entrustButton = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
		resetButton = (Button) findViewById(R.id.ot_loffund_purchase_reset_Btn);
		entrustButton.setOnClickListener(buttonClickListener);
		resetButton.setOnClickListener(buttonClickListener);

		// Code changes reach onCodeChanged only through codeChangeListener, which this watcher
		// forwards to.
		DecimalTextWatcher decimalWatcher = new DecimalTextWatcher(1, 6);
		decimalWatcher.setTextChangeListener(codeChangeListener);
		fundCodeEdit.addTextChangedListener(decimalWatcher);

		if (isPurchase) {
			enablePurchaseUpLimitRow.setVisibility(View.VISIBLE);
		} else {
			// In redeem mode the labels switch to the redeemable-amount and redeem-amount wording.
			// validateInputs later quotes that same label text in its error message.
			enableMoneyLabel.setText(getResources().getString(R.string.ot_loffund_redeem_enableRedeemAmount));
			purchaseBalanceLabel.setText(getResources().getString(R.string.ot_loffund_redeem_redeemBalance));
		}

	}

	//重新查询 股东账号
	private void reloadAccounts() {
		// Passing true means that, if holders have not been loaded, a holder query is sent with
		// progress shown. reloadAccountsOf passes false and only fills the spinner if holders are
		// already present.
		fillAccountSpinner(true);
	}
	
	/**
	 * 请求报价开始询价
	 * 
	 */
	private void requestPrice() {
		String stockCode = fundCodeEdit.getText().toString();
		final CharSequence[][] holders = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		// With no holder data, a holder query is sent instead of any price request. An empty
		// holder list returns silently without sending anything.
		if (holders == null) {
			accountLoadFailed = true;
			showProgress();
			TradeQuoteRequests.queryHolderByType(handler, 1);
		} else {
			if (holders[0].length == 0)
				return;
			// The spinner position indexes holders[1] directly. This relies on fillAccountSpinner
			// having built the entries from the same array in the same order.
			stockAccount = holders[1][stockAccountSpinner.getSelectedItemPosition()]
					.toString();

			if (isPurchase) {
				showProgress();
				// Purchase mode sends two requests to the same handler: a fund flow query and an
				// entrust price packet with the fixed price "1" and property "L".
				TradeQuoteRequests.queryFundFlow(0, handler);
				EntrustPricePacket packet = new EntrustPricePacket();
				packet.setStockAccount(stockAccount);
				packet.setStockCode(fundCodeEdit.getText().toString());
				packet.setEntrustPrice("1");
				packet.setEntrustProp("L");
				packet.setExchangeType(exchangeType);
				TradeQuoteRequests.sendTradeRequest(packet, handler);

			} else {
				showProgress();
				// Redeem mode sends only a holding query for the typed code.
				TradeQuoteRequests.queryStockHolding(handler, stockCode, false);
				
			}
		}
	}

	/** 检查基金代码是否为6位 */
	private boolean isCodeComplete() {
		String stockCode = fundCodeEdit.getText().toString();
		if (stockCode == null || stockCode.length() != 6)
			return false;
		else
			return true;
	}

	/**
	 * stockAccount here is the value last stored by requestPrice, and it may still be "" or null
	 * if no lookup completed. In that case validateInputs rejects the submit.
	 */
	public void submitEntrust() {
		String stockCode = fundCodeEdit.getText().toString();
		String purchaseBalance = purchaseBalanceEdit.getText().toString();
		String stockAccount = this.stockAccount;
		if (validateInputs(purchaseBalance, stockCode, stockAccount)) {
			AlertDialog dialog = buildConfirmDialog(exchangeType, purchaseBalance, stockCode,
					stockAccount);
			if (dialog != null) {
				dialog.show();
			}
		}
	}

	/**
	 * 为代码和金额输入框添加软键盘
	 * 
	 */
	private void initKeyboard() {

		ScrollView sv = (ScrollView) findViewById(R.id.sv);

		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(sv);

		secondSoftKeyboard.bindEditText(fundCodeEdit);
		secondSoftKeyboard.bindEditText(purchaseBalanceEdit);
		
	}

	/**
	 * 重置输入框
	 * 
	 */
	private void resetFields() {
		// Clears everything, including lastQueriedCode (to null), exchangeType and stockAccount.
		// resetInputs instead keeps exchangeType and the account and sets lastQueriedCode to "".
		fundCodeEdit.setText("");
		stockNameView.setText("");
		enableMoneyView.setText("");
		purchaseBalanceEdit.setText("");
		enablePurchaseUpLimitView.setText("");
		lastQueriedCode = null;
		exchangeType = null;
		stockAccount = null;
	}

	/**
	 * 重设表单数据。
	 */
	private void resetInputs(boolean clearAll) {
		// Setting "" rather than null means the next six-character code always differs from it and
		// so triggers a fresh lookup in onCodeChanged.
		lastQueriedCode = "";
		if (clearAll)
			fundCodeEdit.setText("");
		purchaseBalanceEdit.setText("");
		stockNameView.setText("");
		enableMoneyView.setText("");
		enablePurchaseUpLimitView.setText("");
	}

	/**
	 * 校验输入框输入。
	 */
	private boolean validateInputs(String purchaseBalanceStr, String stockCode,
			String stockAccount) {
		boolean retVal = false;
		// Checks run in order: code, then account, then the amount. The amount must pass
		// LicenseUtil.isFloat. Each failure shows one status message and returns false.
		if (stockCode == null || stockCode.trim().length() <= 0) {
			showStatusMessage("代码不能为空!");
		} else if (stockAccount == null || stockAccount.trim().length() <= 0) {
			showStatusMessage("股东账号不能为空!");
		} else {
			if (!LicenseUtil.isFloat(purchaseBalanceStr)) {
				showStatusMessage(purchaseBalanceLabel.getText() + "格式不正确,请重新输入!");
				
			} else {
					retVal = true;
			}
		}

		return retVal;
	}

	/**
	 * 创建询问按钮的对话框。
	 */
	private AlertDialog buildConfirmDialog(String exchangeType2,
			String purchaseBalanceStr, String stockCode, String stockAccount) {
		// With no holders loaded, a holder query is sent, an error is shown and no dialog is built.
		CharSequence[][] holders = getWinnerApplication().getDataHandler().getCurrentAccount().getDisplayEntries();
		if (holders == null) {
			accountLoadFailed = true;
			showProgress();
			TradeQuoteRequests.queryHolderByType(handler, 1);
		}
		// The account is re-read from the spinner and stored in the field, so the dialog text and
		// the later sendEntrust use the same account. If holders are null, a holder query has just
		// been sent, and the error is still shown here with null returned.
		if (holders != null && holders[0].length != 0)
			this.stockAccount = holders[1][stockAccountSpinner.getSelectedItemPosition()].toString();
		else {
			showStatusMessage("股东账号获取错误！");
			return null;
		}
		String stockAccountStr = getResources().getString(
				R.string.lof_fund_stockaccount)
				+ "  :  " + this.stockAccount;
		String stockNameStr = getResources()
				.getString(R.string.lof_fund_name)
				+ "  :  " + stockNameView.getText().toString(); // 证券名称
		String stockCodeStr = getResources()
				.getString(R.string.lof_fund_code)
				+ "  :  " + stockCode; // 证券代码
		String purchaseBalanceStrStr = "";
		if (isPurchase)
			purchaseBalanceStrStr = getResources().getString(
					R.string.lof_fund_purchase_money)
					+ "  :  " + purchaseBalanceStr;
		else
			purchaseBalanceStrStr = getResources().getString(
					R.string.ot_loffund_redeem_redeemBalance)
					+ "  :  " + purchaseBalanceStr;

		// The five text lines are stacked vertically inside a ScrollView, so the dialog content
		// can scroll on small screens.
		LinearLayout totalLayout = new LinearLayout(this); // 线性布局
		TextView tv_stockAccount; // 股东账号
		TextView tv_tradeContent; // 提示语：确定要发出委托吗
		TextView tv_stockCode; // 证券代码
		TextView tv_stockName; // 证券名称
		TextView tv_purchaseAmount; // 申购金额或赎回份额
		ScrollView scrollView = new ScrollView(this); // 滚动条
		LinearLayout linearLayout_1 = new LinearLayout(this);

		tv_stockAccount = new TextView(getApplicationContext());
		tv_stockAccount.setText(stockAccountStr);
		tv_stockAccount.setTextColor(Color.WHITE);
		tv_stockAccount.setTextSize(16);
		tv_stockCode = new TextView(getApplicationContext());
		tv_stockCode.setText(stockCodeStr);
		tv_stockCode.setTextColor(Color.WHITE);
		tv_stockCode.setTextSize(16);
		tv_stockName = new TextView(getApplicationContext());
		tv_stockName.setText(stockNameStr);
		tv_stockName.setTextColor(Color.WHITE);
		tv_stockName.setTextSize(16);
		tv_purchaseAmount = new TextView(getApplicationContext());
		tv_purchaseAmount.setText(purchaseBalanceStrStr);
		tv_purchaseAmount.setTextColor(Color.WHITE);
		tv_purchaseAmount.setTextSize(16);
		tv_tradeContent = new TextView(getApplicationContext());
		tv_tradeContent.setText("确定要发出委托吗?");
		tv_tradeContent.setTextColor(Color.WHITE);
		tv_tradeContent.setTextSize(16);

		// 插入内容
		linearLayout_1.setPadding(10, 10, 10, 10);
		linearLayout_1.addView(tv_stockAccount);
		linearLayout_1.addView(tv_stockCode);
		linearLayout_1.addView(tv_stockName);
		linearLayout_1.addView(tv_purchaseAmount);
		linearLayout_1.addView(tv_tradeContent);
		linearLayout_1.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(linearLayout_1);// 加入滚动层
		totalLayout.addView(scrollView);// 加入线性布局

		// Disabled before the dialog appears, so a second tap on entrust cannot build another
		// dialog while this one is open.
		entrustButton.setEnabled(false);
		
		// The confirm listener is given the code, exchange type and amount as they were at this
		// moment, not as they are read later.
		DialogInterface.OnClickListener confirmListener = new OTLofConfirmListener(this, stockCode, exchangeType2, purchaseBalanceStr);
		DialogInterface.OnClickListener cancelListener = new OTLofCancelListener(this);
		AlertDialog ad = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok,
						confirmListener)
				.setNegativeButton(android.R.string.cancel,
						cancelListener).setIcon(android.R.drawable.ic_dialog_alert)
				.setView(totalLayout).create();
		// The title follows the mode, matching getAppTitle.
		if(isPurchase)
			ad.setTitle(this.getResources().getString(R.string.ot_lof_purchase_title));
		else
			ad.setTitle(this.getResources().getString(R.string.ot_lof_redemption_title));
		// The dialog is already shown here before it is returned to submitEntrust.
		ad.show();

		return ad;

	}

	/**
	 * 发送申购或赎回委托的请求。
	 */
	public void sendEntrust(String stockCode, String exchangeType,
			String purchaseBalanceStr) {
		// Uses the same fixed price "1" and property "L" as the price query. The account comes
		// from the field, not from a parameter. EntrustBs is "1" in purchase mode and "2" in
		// redeem mode.
		final EntrustConfirmPacket packet = new EntrustConfirmPacket();
		packet.setStockCode(stockCode);
		packet.setEntrustPrice("1");
		packet.setEntrustProp("L");
		packet.setExchangeType(exchangeType);
		packet.setEntrustAmount(purchaseBalanceStr);
		packet.setStockAccount(this.stockAccount);
		if (isPurchase)
			packet.setEntrustBs("1");
		else
			packet.setEntrustBs("2");
		TradeQuoteRequests.sendTradeRequest(packet, handler);
	}

	/**
	 * 设置交易所类型
	 */
	public static String setExchangeType(
			OTLofFundPurchaseRedeemActivity a, String exchangeType) {
		return a.exchangeType = exchangeType;
	}

	/**
	 * 显示提示信息，标题都是“温馨提示”
	 * 
	 * @param context
	 *            Context 上下文
	 * @param message
	 *            String 信息
	 */
	public static void showMessageDialog(Activity context, String message) {

		// 弹出对话框
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		// The dialog cannot be cancelled, so the user must press the OK button, which has no
		// listener and only closes it.
		dialog.setTitle("温馨提示");

		dialog.setPositiveButton(R.string.dialog_ok_btn_text, null);

		dialog.setCancelable(false);

		dialog.setMessage(message);

		dialog.show();

	}

	// 选中与当前交易类别对应的股东账号
	protected void selectAccountByExchangeType() {

		// The first type label equal to exchangeType wins. With no match, or with null holders,
		// the current selection is left unchanged.
		CharSequence[][] holders = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		if (holders == null)
			return;
		for (int i = 0; i < holders[0].length; i++) {
			if (holders[0][i].equals(this.exchangeType)) {
				stockAccountSpinner.setSelection(i);
				return;
			}
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return isPurchase ? getString(R.string.ot_lof_purchase_title)
				: getString(R.string.ot_lof_redemption_title);
	}

	/**
	 * 股票更新
	 * 
	 * @param stockInfo
	 *            StockInfo 股票
	 */
	private void applyStockInfo(StockInfo stockInfo) {
		// The account is selected before requestPrice runs, because requestPrice reads the spinner
		// position. This makes the price request use the account that matches the exchange type.
		selectAccountByExchangeType();
		if (stockInfo == null) {
			showStatusMessage("基金代码错误,请重新输入!");
		} else if (stockInfo.getKind() == 0) {
			showStatusMessage("指数不能进行买卖,请重新输入!");
		} else {
			stockNameView.setText(stockInfo.getStockName());
			requestPrice();
			queryInProgress = false;
		}
	}
	
	public static void applyStockInfoOf(OTLofFundPurchaseRedeemActivity a, StockInfo stockInfo) {
		a.applyStockInfo(stockInfo);
	}

	/** 填充股东代码spinner */
	private void fillAccountSpinner(boolean isFromQueryStockInfo) {
		CharSequence[][] holders = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();

		if (holders == null) {
			if (isFromQueryStockInfo) {
				showProgress();
				TradeQuoteRequests.queryHolderByType(handler, 1);
			}
		} else {
			final int n = holders[0].length;
			CharSequence[] accounts = new CharSequence[n];
			for (int i = 0; i < n; i++) {
				// Each entry reads type + "-" + account, with a null type turned into "". This
				// follows the same format as the fund split screen.
				accounts[i] = LicenseUtil.nullToEmpty(holders[0][i]).toString()
						+ "-" + holders[1][i];
			}

			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					this, R.layout.spinner_item_mktbuy, accounts);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stockAccountSpinner.setAdapter(adapter);
		}
	}

	public static boolean isAccountLoadFailed(OTLofFundPurchaseRedeemActivity a) {
		return a.accountLoadFailed;
	}

	public static boolean setQueryInProgress(OTLofFundPurchaseRedeemActivity a, boolean b) {
		return a.queryInProgress = b;
	}

	/** 控件点击监听 */
	public void handleClick(View view) {
		switch (view.getId()) {
		case R.id.ot_loffund_purchase_reset_Btn:
			// Reset clears the code text too, unlike the partial reset done when the code is
			// shortened.
			resetInputs(true);
			break;
		case R.id.ot_loffund_purchase_entrust_Btn:
			submitEntrust();
			break;
		default:
			break;
		}

	}

	/** 输入框代码监听 */
	public void onCodeChanged(CharSequence s) {
		// Because && binds tighter than ||, the condition reads: (last code set and different from
		// the text) or (no last code and a complete code). Example: with lastQueriedCode "" and
		// text "123456", the first half is true and a lookup is sent. Retyping the same code while
		// lastQueriedCode equals it sends nothing.
		if (s.length() == 6) {
			if (lastQueriedCode != null
					&& !fundCodeEdit.getText().toString().equals(lastQueriedCode)
					|| lastQueriedCode == null && isCodeComplete()) {
				lastQueriedCode = fundCodeEdit.getText().toString();
				showProgress();
				// Clears the name, amounts and limit before the lookup, so stale values from the
				// previous fund are not shown while it runs.
				stockNameView.setText("");
				enableMoneyView.setText("");
				purchaseBalanceEdit.setText("");
				enablePurchaseUpLimitView.setText("");
				TradeQuoteRequests.queryStockEx(handler, 4, lastQueriedCode);
			}
		} else {
			// Any length other than six forgets the last code and clears the dependent fields but
			// keeps the typed text.
			lastQueriedCode = null;
			resetInputs(false);
		}
	}

	public static boolean getPendingFlag(OTLofFundPurchaseRedeemActivity a) {
		return a.pendingFlag;
	}

	public static boolean isQueryInProgress(OTLofFundPurchaseRedeemActivity a) {
		return a.queryInProgress;
	}

	public static String getLastQueriedCode(OTLofFundPurchaseRedeemActivity a) {
		return a.lastQueriedCode;
	}

	public static String getExchangeType(OTLofFundPurchaseRedeemActivity a) {
		return a.exchangeType;
	}

	public static TextView getEnableMoneyView(OTLofFundPurchaseRedeemActivity a) {
		return a.enableMoneyView;
	}

	public static TextView getEnablePurchaseUpLimitView(OTLofFundPurchaseRedeemActivity a) {
		return a.enablePurchaseUpLimitView;
	}

	public static boolean isPurchaseMode(OTLofFundPurchaseRedeemActivity a) {
		return a.isPurchase;
	}

	public static void resetFieldsOf(OTLofFundPurchaseRedeemActivity a) {
		a.resetFields();
	}

	public static void triggerRequestPrice(OTLofFundPurchaseRedeemActivity a) {
		a.requestPrice();
	}

	public static Button getEntrustButton(OTLofFundPurchaseRedeemActivity a) {
		return a.entrustButton;
	}

	public static void reloadAccountsOf(OTLofFundPurchaseRedeemActivity a) {
		// Passes false, so if holders are still missing this call does nothing and sends no
		// further holder query.
		a.fillAccountSpinner(false);
	}
}
