/*
 * Runs the ETF purchase or redemption form; the intent extra "PurchaseRedeemFlag" picks the mode
 * and defaults to purchase. It fills a shareholder account spinner and a holdings list. Typing a
 * full six-character code starts a lookup through networkHandler. The result comes back through
 * dispatchStockInfo into handleStockInfo, which selects the account matching exchangeType and
 * calls requestPrice to fetch figures for that code. Submitting checks the code and account, then
 * shows a confirmation dialog whose OK listener gets the code, exchange type and amount. The
 * handler and listeners share state such as lastCode, exchangeType, querying, infoPending,
 * accountMissing and codeList through the public static accessors.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.ETFConfirmDialogListener;
import unnamed.ETFPurchaseRedemptNetworkHandler;
import unnamed.CloseDialogListener;
import unnamed.EtfClickListener;
import unnamed.EtfQueryCallback;
import unnamed.ListAdapter2;
import unnamed.DecimalTextWatcher;
import unnamed.LicenseUtil;
import unnamed.TextChangeListener;
import unnamed.TradeQuoteRequests;

/**
 * onItemClick reads codeList by row position, so codeList must be in the same order as the rows
 * the adapter shows.
 */
public class ETFPurchaseRedemptActivity extends TradeAbstractActivity implements AdapterView.OnItemClickListener{
	private ListView listView;
	
	private Spinner accountSpinner;
	private TextView stockNameView;
	/**
	 * 可用申赎金额
	 */
	private TextView enableMoneyView;
	/**
	 * 申赎金额
	 */
	private EditText balanceEdit;
	/**
	 * 可用申赎金额 or 可用申赎数量
	 */
	private TextView enableMoneyLabel;
	/**
	 * 申赎金额 or 申赎数量
	 */
	private TextView balanceLabel;
	/**
	 * 基金代码
	 */
	private EditText stockCodeEdit;
	private TableRow purchaseUpLimitLayout;
	private TextView purchaseUpLimitView;// 可用申购上限|可用申购数
	/**
	 * Overwritten in initViews before bindViews reads it, so the default only matters if the extra
	 * is absent.
	 */
	private boolean isPurchase = true;
	private Button submitButton = null;
	private Button resetButton = null;
	/**
	 * Set to true by queryStockInfo; only setQuerying clears it.
	 */
	private boolean querying = false;
	private String exchangeType;
	/**
	 * Starts empty, so validateInputs rejects a submit until requestPrice or buildConfirmDialog
	 * copies an account from the spinner.
	 */
	private String stockAccount = "";
	/**
	 * The code last sent for lookup; onCodeChanged compares against it so the same code is not
	 * looked up twice in a row.
	 */
	private String lastCode;
	/**
	 * Set when the account entries were null and a holder query was started instead; read through
	 * isAccountMissing.
	 */
	private boolean accountMissing = false;
	/**
	 * Cleared only when handleStockInfo accepts a valid non-index code; set through
	 * setInfoPending.
	 */
	private boolean infoPending = false;
	/**
	 * Supplied through setCodeList and indexed by list row in onItemClick.
	 */
	private String[] codeList;

	private View.OnClickListener clickListener = new EtfClickListener(this);

	/**
	 * Must run after setContentView and after isPurchase is read, because the labels and the limit
	 * row depend on the mode.
	 */
	private void bindViews() {
		textViews = new TextView[3];
		textViews[0] = (TextView) findViewById(R.id.etfleftview);
		textViews[1] = (TextView) findViewById(R.id.etfcenterview);
		textViews[2] = (TextView) findViewById(R.id.etfrightview);
		purchaseUpLimitLayout = (TableRow) findViewById(R.id.lfp_enablepurchaseuplimit_row);
		accountSpinner = (Spinner) findViewById(R.id.ot_loffund_purchase_stockAccount_SP);
		stockCodeEdit = (EditText) findViewById(R.id.ot_loffund_purchase_stockCode_ET);
		stockNameView = (TextView) findViewById(R.id.ot_loffund_purchase_stockName_TV);
		enableMoneyLabel = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_show);
		enableMoneyView = (TextView) findViewById(R.id.ot_loffund_purchase_enableMoney_TV_value);
		purchaseUpLimitView = (TextView) findViewById(R.id.ot_loffund_purchase_enablePurchaseUpLimit_TV);
		balanceLabel = (TextView) findViewById(R.id.ot_loffund_purchase_purchaseBalance_TV_show);
		balanceEdit = (EditText) findViewById(R.id.ot_loffund_purchase_purchaseBalance_ET);
		submitButton = (Button) findViewById(R.id.ot_loffund_purchase_entrust_Btn);
		resetButton = (Button) findViewById(R.id.ot_loffund_purchase_reset_Btn);
		listView = (ListView) findViewById(R.id.etf_list);
		listView.setOnItemClickListener(this);

		submitButton.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
		DecimalTextWatcher decimalTextWatcher = new DecimalTextWatcher(1, 6);
		decimalTextWatcher.setTextChangeListener(queryCallback);
		// Every code edit passes through the watcher to queryCallback.
		stockCodeEdit.addTextChangedListener(decimalTextWatcher);

		// Purchase shows the upper-limit row. Redemption switches both labels to the redeem
		// strings and leaves that row's visibility as the layout sets it.
		if (isPurchase) {
			purchaseUpLimitLayout.setVisibility(View.VISIBLE);
		} else {
			enableMoneyLabel.setText(getResources().getString(
					R.string.ot_loffund_redeem_enableRedeemAmount));
			balanceLabel.setText(getResources().getString(
					R.string.ot_loffund_redeem_redeemBalance));
		}

	}

	/**
	 * The display entries are a two-row table: row 0 holds exchange types and row 1 holds account
	 * numbers, at matching indexes. Null entries start a holder query, and an empty row 0 does
	 * nothing. Otherwise purchase queries fund flow and sends an entrust-price packet with price
	 * "1", while redemption queries holdings filtered by the typed code.
	 */
	private void requestPrice() {
		String stockCode = stockCodeEdit.getText().toString();
		CharSequence[][] sequences = WinnerApplication.getInstance()
				.getDataHandler().getCurrentAccount().getDisplayEntries();
		if (sequences == null) {
			accountMissing = true;
			showProgress();
			TradeQuoteRequests.queryHolderByType(networkHandler, 1);
		} else if (sequences[0].length != 0) {
			// The spinner position indexes row 1 directly, which works because fillAccountSpinner
			// builds its items in entry order.
			stockAccount = sequences[1][this.accountSpinner.getSelectedItemPosition()]
					.toString();
			if (isPurchase) {
				showProgress();
				TradeQuoteRequests.queryFundFlow(0, networkHandler);
				EntrustPricePacket epp = new EntrustPricePacket();
				epp.setStockAccount(stockAccount);
				epp.setStockCode(stockCodeEdit.getText().toString());
				epp.setEntrustPrice("1");
				epp.setExchangeType(exchangeType);
				TradeQuoteRequests.sendEntrustPrice(epp, networkHandler);
			} else {
				showProgress();
				TradeQuoteRequests.queryStockHolding(networkHandler, stockCode,
						false);
			}
		}
	}

	/**
	 * True only for exactly six characters.
	 */
	private boolean isCodeComplete() {
		String check = stockCodeEdit.getText().toString();
		return check != null && check.length() == 6;
	}

	private void setupSoftKeyboard() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// secondSoftKeyboard is inherited from the base activity; one keyboard instance serves
		// both the code and amount fields.
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(sv);
		secondSoftKeyboard.bindEditText(stockCodeEdit);
		secondSoftKeyboard.bindEditText(balanceEdit);
	}

	/**
	 * Fills the spinner, starting a holder query if entries are missing, then asks for holdings to
	 * fill the list.
	 */
	private void initData() {
		fillAccountSpinner(true);
		queryStockInfo();
	}

	private void queryStockInfo() {
		showProgress();
		querying = true;
		// Passes a null code, whereas requestPrice passes the typed code.
		TradeQuoteRequests.queryStockHolding(this.networkHandler, null, false);
	}

	/**
	 * Used by the reset button; the name, available amount and limit stay. lastCode is left
	 * unchanged, so retyping the same code does not start a new lookup.
	 */
	private void clearInputs() {
		stockCodeEdit.setText("");
		balanceEdit.setText("");
	}

	/**
	 * Clears every input and result field; reached from outside through callClearAllFields.
	 */
	private void clearAllFields() {
		stockCodeEdit.setText("");
		stockNameView.setText("");
		enableMoneyView.setText("");
		balanceEdit.setText("");
		purchaseUpLimitView.setText("");
	}

	/**
	 * Builds and shows the order confirmation. It first refreshes stockAccount from the spinner;
	 * if accounts are missing it starts a holder query, shows an error and returns null without
	 * building the dialog.
	 */
	private AlertDialog buildConfirmDialog(String exchangeType, String amount,
			String stockCode, String stockAccount) {
		CharSequence[][] sequences = getWinnerApplication().getDataHandler()
				.getCurrentAccount().getDisplayEntries();

		if (sequences == null) {
			accountMissing = true;
			showProgress();
			TradeQuoteRequests.queryHolderByType(networkHandler, 1);
		}
		// Null entries reach this branch too, so the error is shown even while the holder query
		// just started is still running.
		if (sequences == null || sequences[0].length == 0) {
			showStatusMessage("股东账号获取错误！");
			return null;
		} else {
			this.stockAccount = sequences[1][this.accountSpinner
					.getSelectedItemPosition()].toString();
		}

		String message0 = getResources().getString(R.string.lof_fund_stockaccount)
				+ "  :  " + this.stockAccount;
		String message = getResources().getString(R.string.lof_fund_name) + "  :  "
				+ stockNameView.getText().toString();
		String message2 = getResources().getString(R.string.lof_fund_code) + "  :  "
				+ stockCode;
		String message3;
		if (isPurchase) {
			message3 = getResources().getString(R.string.lof_fund_purchase_money)
					+ "  :  " + amount;
		} else {
			message3 = getResources().getString(
					R.string.ot_loffund_redeem_redeemBalance)
					+ "  :  " + amount;
		}
		String message4 = "确定要发出委托吗?";

		// Sizes come from the screen. For 1080x1920: side padding 27, vertical padding 38, last
		// line top padding 76, and a scroll area 1026 wide by 768 tall.
		Display display = getWindowManager().getDefaultDisplay();
		int mWidth = display.getWidth();
		int mHeight = display.getHeight();

		LinearLayout outerLayout = new LinearLayout(this);
		ScrollView scrollView = new ScrollView(this);
		LinearLayout linearLayout = new LinearLayout(this);

		TextView messageView0 = new TextView(getApplicationContext());
		messageView0.setText(message0);
		messageView0.setTextColor(0xffffffff);
		messageView0.setTextSize(16);

		TextView messageView2 = new TextView(getApplicationContext());
		messageView2.setText(message2);
		messageView2.setTextColor(0xffffffff);
		messageView2.setTextSize(16);
		TextView messageView1 = new TextView(getApplicationContext());
		messageView1.setText(message);
		messageView1.setTextColor(0xffffffff);
		messageView1.setTextSize(16);

		TextView messageView3 = new TextView(getApplicationContext());
		messageView3.setText(message3);
		messageView3.setTextColor(0xffffffff);
		messageView3.setTextSize(16);

		TextView messageView4 = new TextView(getApplicationContext());
		messageView4.setText(message4);
		messageView4.setTextColor(0xffffffff);
		messageView4.setTextSize(16);

		int dialogpadding_x_left = (int) (mWidth * 0.025);
		int dialogpadding_x_right = (int) (mWidth * 0.025);
		int dialogpadding_y_top = (int) (mHeight * 0.02);
		int dialogpadding_y_bottom = (int) (mHeight * 0.02);
		int main_payment_height = (int) (mHeight * 0.4);
		messageView0.setPadding(dialogpadding_x_left, dialogpadding_y_top,
				dialogpadding_x_right, dialogpadding_y_bottom);
		messageView2.setPadding(dialogpadding_x_left, dialogpadding_y_top,
				dialogpadding_x_right, dialogpadding_y_bottom);
		messageView1.setPadding(dialogpadding_x_left, dialogpadding_y_top,
				dialogpadding_x_right, dialogpadding_y_bottom);
		messageView3.setPadding(dialogpadding_x_left, dialogpadding_y_top,
				dialogpadding_x_right, dialogpadding_y_bottom);
		messageView4.setPadding(dialogpadding_x_left,
				(int) (mHeight * 0.04), dialogpadding_x_right,
				dialogpadding_y_bottom);
		linearLayout.setPadding(dialogpadding_x_left, dialogpadding_y_top,
				dialogpadding_x_right, dialogpadding_y_bottom);

		// Lines appear in this order: account, code, name, amount, then the question.
		linearLayout.addView(messageView0);
		linearLayout.addView(messageView2);
		linearLayout.addView(messageView1);
		linearLayout.addView(messageView3);
		linearLayout.addView(messageView4);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(linearLayout);
		outerLayout.addView(scrollView,
				(int) (mWidth * 0.95), main_payment_height);
		// The account is not passed to the OK listener; it was stored in this.stockAccount above,
		// where getStockAccount exposes it.
		ETFConfirmDialogListener onOKClick = new ETFConfirmDialogListener(this, stockCode,
				exchangeType, amount);
		CloseDialogListener onCancelClick = new CloseDialogListener(this);
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, onOKClick)
				.setNegativeButton(android.R.string.cancel, onCancelClick)
				.setIcon(android.R.drawable.ic_dialog_alert).setView(outerLayout)
				.create();

		if (isPurchase)
			alertDialog.setTitle(getResources().getString(R.string.stock_etf_purchase_title));
		else
			alertDialog.setTitle(getResources().getString(R.string.stock_etf_redemption_title));
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Validation uses the account stored by the last requestPrice; buildConfirmDialog then reads
	 * the spinner again.
	 */
	public void submitEntrust() {
		String stockCode = stockCodeEdit.getText().toString();
		String amount = balanceEdit.getText().toString(); // 申购／赎回数量
		String stockAccount = this.stockAccount;
		if (validateInputs(amount, stockCode, stockAccount)) {
			AlertDialog dialog = buildConfirmDialog(exchangeType, amount, stockCode,
					stockAccount);
			if (dialog != null) {
				dialog.show();
			}
		}
	}

	/**
	 * Selects the first entry whose exchange type equals exchangeType. Entries {"A","B"} with
	 * exchangeType "B" select position 1; with no match or null entries the selection stays as it
	 * is.
	 */
	protected void selectAccountByExchangeType() {
		CharSequence[][] sequences = WinnerApplication.getInstance()
				.getDataHandler().getCurrentAccount().getDisplayEntries();
		if (sequences != null) {
			for (int i = 0; i < sequences[0].length; i++) {
				if (sequences[0][i].equals(exchangeType)) {
					accountSpinner.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * The order matters: the layout comes first, then the mode, because bindViews reads both. The
	 * edits must exist before setupSoftKeyboard, and the spinner before initData.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_etffund_purchase_activity);
		isPurchase = getIntent().getBooleanExtra("PurchaseRedeemFlag", true);
		bindViews();
		setupSoftKeyboard();
		initData();

	}
	/**
	 * Three header cells; onQueryResult fills each with a pair of column titles.
	 */
	private TextView textViews[];
	
	/**
	 * Reset maps to clearInputs, not clearAllFields.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ot_loffund_purchase_entrust_Btn:
			submitEntrust();
			break;
		case R.id.ot_loffund_purchase_reset_Btn:
			clearInputs();
			break;
		}
	}

	/**
	 * Ignores results with no rows. Up to seven title indexes are read and paired into the three
	 * header cells as 0/1, 2/3 and 4/5; the seventh is never shown. If the indexes are null only a
	 * status message is shown, and the list is still filled.
	 */
	public void onQueryResult(TradeQuery tq) {
		if (tq.getRowCount() > 0) {
			int[] positions = tq.getListIndexs();
			String[] titles = { "", "", "", "", "", "", "" };
			if (positions == null) {
				showStatusMessage("标题信息返回异常");
			} else {
				for (int i = 0; i < positions.length && i < titles.length; i++) {
					titles[i] = tq.getShortTitle(positions[i]);
				}
				textViews[0].setText(titles[0] + "/" + titles[1]);
				textViews[1].setText(titles[2] + "/" + titles[3]);
				textViews[2].setText(titles[4] + "/" + titles[5]);
				for(TextView textView: textViews) {
					String s = textView.getText().toString();
					// Strips a trailing slash when the second title is empty: "Name" and "" give
					// "Name/", which becomes "Name"; two empty titles give "/", which becomes "".
					if(s.length()-1==s.indexOf("/")) {
						textView.setText(s.substring(0,s.indexOf("/")));
					}
				}
			}
			
			
			ListAdapter2 adapter;
			// A new adapter replaces the previous list on every result; rows are drawn with
			// SixInfoViewIncome.
			adapter = new ListAdapter2<>(this,SixInfoViewIncome.class);
			adapter.setData(tq);
			listView.setAdapter(adapter);
		}

	}

	/**
	 * Looks up only at six characters, and only the first time or when the code differs from
	 * lastCode. Fields from the previous code are cleared first so stale figures are not shown
	 * while the lookup runs.
	 */
	public void onCodeChanged(CharSequence input) {
		if (input.length() == 6
				&& ((lastCode == null && isCodeComplete()) || ((lastCode != null) && !stockCodeEdit
						.getText().toString().equals(lastCode)))) {
			lastCode = stockCodeEdit.getText().toString();
			showProgress();
			stockNameView.setText("");
			enableMoneyView.setText("");
			balanceEdit.setText("");
			purchaseUpLimitView.setText("");
			TradeQuoteRequests.queryStockEx(networkHandler, 4, lastCode);
		}
	}

	/**
	 * The account is selected before requestPrice so that requestPrice reads the spinner position
	 * for this code's exchange. A null result or kind 0 shows a message and leaves infoPending as
	 * it was.
	 */
	private void handleStockInfo(StockInfo stockInfo) {
		selectAccountByExchangeType();
		if (stockInfo == null) {
			showStatusMessage("基金代码错误,请重新输入!");
		} else {
			if (stockInfo.getKind() == 0) {// 指数
				showStatusMessage("指数不能进行买卖,请重新输入!");
			} else {
				stockNameView.setText(stockInfo.getStockName());
				requestPrice();
				infoPending = false;
			}
		}
	}

	/**
	 * Items read "market label-account", for example "L-X", in entry order. The query flag decides
	 * whether missing entries start a holder query.
	 */
	private void fillAccountSpinner(boolean query) {
		CharSequence[][] sequences = WinnerApplication.getInstance()
				.getDataHandler().getCurrentAccount().getDisplayEntries();
		if (sequences == null) {
			if (query) {
				showProgress();
				TradeQuoteRequests.queryHolderByType(networkHandler, 1);
			}
		} else {
			int i = sequences[0].length;
			CharSequence[] sequences1 = new CharSequence[i];
			for (int j = 0; j < i; j++) {
				sequences1[j] = LicenseUtil.getMarketLabel(sequences[0][j])
						.toString()
						+ "-"
						+ sequences[1][j];
			}
			ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(
					this, R.layout.spinner_item_mktbuy, sequences1);
			arrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(arrayAdapter);
		}
	}


	// Accessors used by the network runnable and the dialog listeners.
	public static String getLastCode(ETFPurchaseRedemptActivity a) {
		return a.lastCode;
	}

	/**
	 * Setters return the value just assigned, as a Java assignment expression does.
	 */
	public static String setExchangeType(ETFPurchaseRedemptActivity a, String exchangeType) {
		return a.exchangeType = exchangeType;
	}

	public static String getExchangeType(ETFPurchaseRedemptActivity a) {
		return a.exchangeType;
	}

	public static void dispatchStockInfo(ETFPurchaseRedemptActivity a, StockInfo stockInfo) {
		a.handleStockInfo(stockInfo);
	}

	public static boolean isAccountMissing(ETFPurchaseRedemptActivity a) {
		return a.accountMissing;
	}

	public static void callRequestPrice(ETFPurchaseRedemptActivity a) {
		a.requestPrice();
	}

	/**
	 * The accounts were on screen already, so the holder answer came for a confirmation.
	 */
	public static boolean isInitialized(ETFPurchaseRedemptActivity a) {
		return a.accountSpinner.getAdapter() != null;
	}

	public static boolean isInfoPending(ETFPurchaseRedemptActivity a) {
		return a.infoPending;
	}

	public static boolean setInfoPending(ETFPurchaseRedemptActivity a, boolean pending) {
		return a.infoPending = pending;
	}

	public static TextView getEnableMoneyView(ETFPurchaseRedemptActivity a) {
		return a.enableMoneyView;
	}

	public static TextView getPurchaseUpLimitView(ETFPurchaseRedemptActivity a) {
		return a.purchaseUpLimitView;
	}

	public static boolean isQuerying(ETFPurchaseRedemptActivity a) {
		return a.querying;
	}

	public static boolean setQuerying(ETFPurchaseRedemptActivity a, boolean querying) {
		return a.querying = querying;
	}

	public static String[] setCodeList(ETFPurchaseRedemptActivity a, String[] codeList) {
		return a.codeList = codeList;
	}

	public static String[] getCodeList(ETFPurchaseRedemptActivity a) {
		return a.codeList;
	}

	public static boolean isPurchase(ETFPurchaseRedemptActivity a) {
		return a.isPurchase;
	}

	public static void callClearAllFields(ETFPurchaseRedemptActivity a) {
		a.clearAllFields();
	}

	public static String getStockAccount(ETFPurchaseRedemptActivity a) {
		return a.stockAccount;
	}

	public static Handler getHandler(ETFPurchaseRedemptActivity a) {
		return a.networkHandler;
	}

	/**
	 * Shows a non-cancelable notice whose single button only dismisses it; any Activity can serve
	 * as the context.
	 */
	public static void showMessage(Activity context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("温馨提示");
		builder.setPositiveButton(R.string.dialog_ok_btn_text, null);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.show();
	}

	/**
	 * Checks the code first, then the account, and reports only the first failure; whitespace-only
	 * text counts as empty.
	 */
	private boolean validateInputs(String amount, String stockCode,
			String stockAccount) {
		boolean valid = true;
		if (stockCode == null || stockCode.trim().length() <= 0) { // 验证空字段
			showStatusMessage("代码不能为空!");
			valid = false;
		} else if (stockAccount == null || stockAccount.trim().length() <= 0) {
			showStatusMessage("股东账号不能为空!");
			valid = false;
		}
		return valid;
	}

	@Override
	public CharSequence getAppTitle() {
		if (isPurchase) {
			return getString(R.string.stock_etf_purchase_title);
		} else {
			return getString(R.string.stock_etf_redemption_title);
		}
	}

	/**
	 * Field initializers run during construction, so queryCallback and clickListener already exist
	 * when bindViews attaches them.
	 */
	private TextChangeListener queryCallback = new EtfQueryCallback(this);

	private Handler networkHandler = new ETFPurchaseRedemptNetworkHandler(this);

	/**
	 * Setting the text goes through the code field's watchers just like typed input.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(codeList!=null) {
			stockCodeEdit.setText(codeList[position]);
		}
	}

}
