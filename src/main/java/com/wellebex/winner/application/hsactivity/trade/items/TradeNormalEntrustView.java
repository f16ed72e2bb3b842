/*
 * Builds the basic stock order form: account spinner, code, name, price, available amount and
 * order amount, with ratio buttons that derive an amount from the available figure. Replies to the
 * code query arrive through queryCallback into onNetworkEvent; function id 217 is handled here and
 * every other id goes to onOtherEvent for subclasses. A reply with exactly one row fills
 * stockInfo, exchangeType and the name, then onStockResolved loads that exchange's accounts and
 * hands stockInfo to the listener. stockInfo, notifying and queryBusy are reached by helper
 * classes through static accessors, and validation and getDescription read the current field text.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;

import unnamed.AccountDialogClickListener;
import unnamed.AccountSelectListener;
import unnamed.AmountWatcherListener;
import unnamed.ClearCodeListener;
import unnamed.DecimalTextWatcher;
import unnamed.EntrustView;
import unnamed.EntrustViewCallback2;
import unnamed.InputValidator;
import unnamed.MessagePoster;
import unnamed.NormalEntrustEventHandler;
import unnamed.NormalEntrustRefresher;
import unnamed.NormalEntrustTextWatcher;
import unnamed.PriceChangeCallback;
import unnamed.NetworkEventHandler;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;
import unnamed.TradeConstants;
import unnamed.VolumeCalculator;

/**
 * Normal entrust view for trading. Provides stock code input, price input, and
 * amount input.
 * Handles stock code query, account selection, and stock resolution.
 */
public class TradeNormalEntrustView extends FrameLayout implements
        EntrustView {

	protected TextView accountLabel;
	protected Spinner accountSpinner;

	protected TextView codeLabel;
	public EditText codeEdit;

	protected TextView nameLabel;
	protected TextView nameView;

	protected TextView priceLabel;
	public EditText priceEdit;

	protected TextView enableAmountLabel;
	protected TextView enableAmountView;

	protected TextView amountLabel;
	public EditText amountEdit;
	protected VolumeCalculator percentButtons;
	public EntrustViewCallback2 listener;
	public AlertDialog accountDialog;
	public String[] accountOptions;

	/**
	 * One listener instance serves every account dialog this view shows.
	 */
	DialogInterface.OnClickListener accountClickListener = new AccountDialogClickListener(this);

	private StockQuote stockInfo;
	private String exchangeType;

	/**
	 * Two price watchers with different settings; bindPriceWatcher and switchPriceWatcher each
	 * remove both before attaching one, so at most one of them stays on priceEdit.
	 */
	private DecimalTextWatcher priceWatcher = new DecimalTextWatcher(4, 100);
	private DecimalTextWatcher altPriceWatcher = new DecimalTextWatcher(10, 100);

	private int precision = 6;
	/**
	 * True while the listener is being told of a price change and during reset, so
	 * notifyPriceChanged ignores edits made in the meantime.
	 */
	private boolean notifying;
	private boolean queryBusy = false;
	/**
	 * Account to select on the next loadAccounts instead of the first one; it is used once and
	 * then cleared.
	 */
	private String pendingAccount;

	public NetworkEventHandler queryCallback = new NormalEntrustEventHandler(this);

	public TradeNormalEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This class's field initializers have already run, so the watchers and click listener
		// exist when initViews binds them; a subclass's own field initializers run only after this
		// call returns.
		initView(context);
	}


	public TradeNormalEntrustView(Context context, AttributeSet attrs,
                                  int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public static String setExchangeType(TradeNormalEntrustView view, String exchangeType) {
		view.exchangeType = exchangeType;
		return exchangeType;
	}

	/**
	 * 根据股票代码查找存在的地方
	 */
	private void handleCodeQueryResult(INetworkEvent response) {
		MacsStockExQuery query = new MacsStockExQuery(response.getMessageBody());
		// Exactly one matching row is required; zero rows or two or more rows each show their own
		// message and leave stockInfo as it was.
		if (query.getRowCount() == 1) {
			stockInfo = new StockQuote();
			stockInfo.setCodeInfo(new CodeInfo(query.getStockCode(), (short) query.getStockType()));
			stockInfo.setName(query.getStockName());
			exchangeType = query.getExchangeType();
			// The name is shown before it is checked, so a blank name or blank exchange type still
			// updates nameView and stockInfo, but onStockResolved is skipped.
			nameView.setText(query.getStockName());
			if ((query.getStockName().trim().length() <= 0)
					|| (exchangeType.trim().length() <= 0)) {
                showMessage("无此证券代码") ;
			} else {
				onStockResolved();
			}
		} else if (query.getRowCount() <= 0) {
            showMessage("输入的股票代码不存在！");
		} else {
            showMessage("输入的股票代码不唯一！");
		}
	}

	private void showAccountDialog(ArrayList<String> list) {
		int count = list.size();
		accountOptions = new String[count];
		// Copies the list into the public accountOptions array that the dialog displays, with the
		// first entry pre-checked.
		for (int i = 0; i < count; ++i) {
			accountOptions[i] = list.get(i);
		}

		accountDialog = new AlertDialog.Builder(getContext())
				.setTitle("请选择股东账号").setInverseBackgroundForced(true)
				.setSingleChoiceItems(accountOptions, 0, accountClickListener)
				.show();
	}

	public static boolean isQueryBusy(TradeNormalEntrustView view) {
		return view.queryBusy;
	}

	public static boolean setQueryBusy(TradeNormalEntrustView view, boolean queryBusy) {
		view.queryBusy = queryBusy;
		return queryBusy;
	}

	public static void requestAccountReload(TradeNormalEntrustView view) {
		view.reloadAccounts();
	}

	public static boolean isNotifying(TradeNormalEntrustView view) {
		return view.notifying;
	}

	public static StockQuote getStockInfo(TradeNormalEntrustView view) {
		return view.stockInfo;
	}

	public static int getPrecision(TradeNormalEntrustView view) {
		return view.precision;
	}

	private void reloadAccounts() {
		ArrayAdapter<CharSequence> accountSpinnerAdapter = TradeAccountHelper
				.createAccountSpinnerAdapter(getContext());
		// When the helper returns no adapter, account info is queried and a NormalEntrustRefresher
		// for this view is passed along; otherwise the adapter is set at once.
		if (accountSpinnerAdapter == null) {
			TradeAccountHelper.queryAccountInfo(new NormalEntrustRefresher(this));
		} else {
			accountSpinner.setAdapter(accountSpinnerAdapter);
		}
	}

	private void initCodeWatcher() {
		DecimalTextWatcher bg1 = new DecimalTextWatcher(3,6);
		bg1.setTextChangeListener( new NormalEntrustTextWatcher(this));
		codeEdit.addTextChangedListener(bg1);
	}

	@Override
	public String getExchangeType() {
		return exchangeType;
	}

	@Override
	public void selectPercent(int perc) {
		percentButtons.setUnit(perc);
	}

	protected void initView(Context context) {
		inflate(context, R.layout.trade_normal_entrust_view, this);
		initViews();
	}

	public void clearText(TextView textField) {
		if (!TextUtils.isEmpty(textField.getText())) {
			textField.setText("");
		}
	}

	@Override
	public void attachKeyBoard(MySoftKeyBoard keyboard) {
		keyboard.bindEditText(codeEdit);
		keyboard.bindEditText(priceEdit);
		keyboard.bindEditText(amountEdit);
	}

	public void notifyPriceChanged(CharSequence text) {
		// Skipped during reset or a nested notification and before a stock is resolved; the flag
		// is cleared afterwards so later edits notify again.
		if (!notifying && stockInfo != null) {
			notifying = true;
			if (listener != null) {
				listener.onPriceChanged(String.valueOf(text));
			}
			notifying = false;
		}
	}

	@Override
	public void setCodeText(String code) {
		codeEdit.setText(code);
	}

	@Override
	public void setListener(EntrustViewCallback2 listener) {
		this.listener = listener;
	}

	@Override
	public void reset(boolean resetCode) {
		// notifying is raised and stockInfo nulled before the fields are cleared, so the cleared
		// price is not passed to the listener.
		notifying = true;
		stockInfo = null;
		if (resetCode) {
			clearText(codeEdit);
		}
		clearText(priceEdit);
		clearText(amountEdit);
		enableAmountView.setText("0");
		clearText(nameView);
		clearText(enableAmountView);
		// Reloading here replaces the exchange-filtered adapter that loadAccounts set.
		reloadAccounts();
		notifying = false;
	}

	/**
	 * Hook for events not handled by the base class. Subclasses override this
	 * for margin-specific events.
	 */
	protected void onOtherEvent(INetworkEvent response) {
	}

	@Override
	public void setPriceValue(String price) {
		// With a resolved stock the text is parsed and reformatted for that code; text that does
		// not parse, such as "abc", returns early and leaves priceEdit untouched, and without a
		// stock the text is written as given.
		if (stockInfo != null && stockInfo.getCodeInfo() != null) {
			try {
				price = LicenseUtil
						.formatPrice(stockInfo.getCodeInfo(), Double.parseDouble(price));
			} catch (Exception e) {
				return;
			}
		}
		priceEdit.setText(price);
	}

	@Override
	public boolean isPriceVisible() {
		return priceEdit.isShown();
	}

	public void showErrorRes(int messageId) {
		String msg = getResources().getString(messageId);
		showMessage(msg);
	}

	public void onNetworkEvent(INetworkEvent response) {
		if (response != null) {
			// Replies with function id 217 go to handleCodeQueryResult; all other ids, including
			// those the margin view waits for, go to onOtherEvent.
			if (response.getFunctionId() == 217) {
				handleCodeQueryResult(response);
			} else {
				onOtherEvent(response);
			}
		}
	}

	@Override
	public void setEnableAmount(String str) {
		// Empty or non-numeric input shows "0"; numeric input goes through LicenseUtil.formatScale
		// with 0 as its first argument before display.
		if((LicenseUtil.isEmpty((CharSequence) str)) ||!LicenseUtil.isNumeric(str))
		{
			enableAmountView.setText("0");
		}else {
			String amountText = LicenseUtil.formatScale(0, str);
			enableAmountView.setText(amountText);
		}

	}

	@Override
	public boolean isPriceEnabled() {
		return priceEdit.isEnabled();
	}

	@Override
	public String getDescription() {
		StringBuilder result = new StringBuilder();
        result.append("股东代码：");
        result.append(getAccount());
        result.append("\n证券名称：");
		if (!LicenseUtil.isEmpty((CharSequence) getStockName())) {
			// 证券名称
            result.append(getStockName());
		}
		result.append("\n证券代码：");
        result.append(getCode());
        result.append("\n委托价格：");
        result.append(getPrice());
        result.append("\n委托数量：");
		result.append(getAmountText());
		return result.toString();
	}

	@Override
	public void setPendingAccount(String pendingAccount) {
		this.pendingAccount = pendingAccount;
	}

	@Override
	public String getAmountText() {
		return String.valueOf(amountEdit.getText());
	}

	@Override
	public void postMessage(String errorText) {
		post(new MessagePoster(this, errorText));
	}

	@Override
    public void setEnableAmountLabel(String label) {
        enableAmountLabel.setText(label);
    }

	@Override
	public boolean isValid() {
		return checkAccount() && checkCode() && checkPrice()
                && checkAmount();
	}

	@Override
	public String getAccount() {
		String acc = null;
		if (accountSpinner.getSelectedItem() != null) {
			acc = accountSpinner.getSelectedItem().toString();
			// Keeps the text after the first "-" only when that "-" is past position 0 and
			// followed by text: "A-12345" becomes "12345", while "-12345" and "A-" stay whole.
			// Null means nothing is selected.
			if (acc.indexOf("-") > 0 && acc.length() > acc.indexOf("-") + 1) {
				acc = acc.substring(acc.indexOf("-") + 1);
			}
		}
		return acc;
	}

	@Override
	public String getStockName() {
		return String.valueOf(nameView.getText());
	}

	@Override
	public String getEntrustType() {
		// The plain form always reports the limit-price code and name; the market subclass
		// replaces both with the spinner selection.
		return TradeConstants.LIMIT_PRICE_CODE.toString();
	}

	@Override
	public String getPrice() {
		// Empty text gives null rather than an empty string.
		return LicenseUtil.isEmpty(priceEdit.getText()) ? null : priceEdit.getText().toString();
	}

	@Override
	public String getCode() {
		return String.valueOf(codeEdit.getText());
	}

	@Override
	public String getEntrustPropValue() {
		return TradeConstants.LIMIT_PRICE_NAME.toString();
	}

	public void loadAccounts(String exchangeType) {
		ArrayList<String> accountCodes = TradeAccountHelper.getAccountCodes(exchangeType);
		ArrayAdapter<CharSequence> accountSpinnerAdapter = TradeAccountHelper
				.createFilteredAccountSpinnerAdapter(getContext(), exchangeType);
		accountSpinner.setAdapter(accountSpinnerAdapter);
		// With no accounts for the exchange nothing is selected. A pending account wins over the
		// first entry and skips the chooser; otherwise the first entry is selected and, when there
		// are two or more, a dialog asks for a choice.
		if (accountCodes.size() > 0) {
			if (pendingAccount != null) {
				selectAccount(pendingAccount);
				pendingAccount = null;
			} else {
				selectAccount(accountCodes.get(0));
				if (accountCodes.size() > 1) {
					showAccountDialog(accountCodes);
				}
			}
		}
	}

	public void selectAccount(String account) {
		SpinnerAdapter spinAdapter = accountSpinner.getAdapter();
		// Matches by substring against each item's text and stops at the first hit, so "123" also
		// matches "A-01234"; with no match the selection stays as it was.
		for (int i = 0; i < spinAdapter.getCount(); ++i) {
			String accItem = String.valueOf(spinAdapter.getItem(i));
			if (accItem.contains(account)) {
				accountSpinner.setSelection(i, true);
				break;
			}
		}
	}

	public void showMessage(String msg) {
        LicenseUtil.showToast(msg);

	}

	protected void initViews() {
		accountLabel = (TextView) findViewById(R.id.account_label);
		accountSpinner = (Spinner) findViewById(R.id.account_sp);
		accountSpinner
				.setOnItemSelectedListener(new AccountSelectListener(this));

		codeLabel = (TextView) findViewById(R.id.code_label);
		codeEdit = (EditText) findViewById(R.id.code_et);
		nameLabel = (TextView) findViewById(R.id.name_label);
		nameView = (TextView) findViewById(R.id.name_et);
		priceEdit = (EditText) findViewById(R.id.price_et);
		priceLabel = (TextView) findViewById(R.id.price_label);
		enableAmountLabel = (TextView) findViewById(R.id.enableamouunt_label);
		enableAmountView = (TextView) findViewById(R.id.enableamouunt_tv);

		amountLabel = (TextView) findViewById(R.id.amount_label);
		amountEdit = (EditText) findViewById(R.id.amount_et);

		enableAmountView.setText("0");

		DecimalTextWatcher bg1 = new DecimalTextWatcher(1, 20);
		bg1.setTextChangeListener(new AmountWatcherListener(this));
		amountEdit.addTextChangedListener(bg1);

		// 比例按钮
		percentButtons = new VolumeCalculator();
		// Each button id is paired with a unit of 4, 3, 2 or 1; the calculator is given
		// enableAmountView and amountEdit as its price and result views and starts at unit 1.
		percentButtons.bindButton(this, R.id.trade_one_four_btn, 4);
		percentButtons.bindButton(this, R.id.trade_one_third_btn, 3);
		percentButtons.bindButton(this, R.id.trade_half_btn, 2);
		percentButtons.bindButton(this, R.id.trade_all_btn, 1);

		percentButtons.setPriceView(enableAmountView);
		percentButtons.setResultView(amountEdit);
		percentButtons.setUnit(1);

		// 清除按钮
		findViewById(R.id.clear_code_img).setOnClickListener(
				new ClearCodeListener(this));
		// Watchers are attached only after every widget lookup, and reloadAccounts runs last
		// because it needs accountSpinner.
		bindPriceWatcher();
		initCodeWatcher();
		// 初始化帐号列表显示
		reloadAccounts();
	}

	public void bindPriceWatcher() {
		// Removing listeners that are not attached has no effect, so repeated calls never stack
		// duplicates; only priceWatcher is given PriceChangeCallback.
		priceEdit.removeTextChangedListener(priceWatcher);
		priceEdit.removeTextChangedListener(altPriceWatcher);
		priceWatcher.setTextChangeListener(new PriceChangeCallback(this));
		priceEdit.addTextChangedListener(priceWatcher);
	}

	public void switchPriceWatcher() {
		priceEdit.removeTextChangedListener(priceWatcher);
		priceEdit.removeTextChangedListener(altPriceWatcher);
		// No change callback is set on altPriceWatcher here, so while it is attached, price edits
		// do not reach PriceChangeCallback.
		priceEdit.addTextChangedListener(altPriceWatcher);
	}

	protected void onStockResolved() {
		// Accounts for the resolved exchange are loaded, which can open the account chooser,
		// before the listener receives stockInfo.
		loadAccounts(exchangeType);
		if (listener != null) {
			listener.onCodeSelected(stockInfo);
		}
	}

	/**
	 * 验证账户 true 验证通过
	 */
	public boolean checkAccount() {
		if (getAccount() == null) {
            showMessage("股东帐号不允许为空！");
			return false;
		}
		return true;
	}

	/**
	 * 验证代码 true验证通过
	 */
	public boolean checkCode() {
		// 代码不为空
		boolean ret = true;
		if (TextUtils.isEmpty(getCode())) {
			showErrorRes(R.string.codeisnull);
			ret = false;
		}
		return ret;
	}

	/**
	 * 验证价格 true验证通过
	 */
	public boolean checkPrice() {
		int errorMessageId;
		// validatePrice returns 0 for acceptable text; any other value is a string resource id
		// that showErrorRes resolves and shows.
		if ((errorMessageId = InputValidator.validatePrice(priceEdit.getText().toString())) != 0) {
			showErrorRes(errorMessageId);
			return false;
		}
		return true;
	}

	/**
	 * 验证数量 true验证通过
	 */
	public boolean checkAmount() {
		int errorMessageId;
		// Same rule as checkPrice: 0 passes, and any other value is a string resource id shown as
		// the error.
		if ((errorMessageId = InputValidator.validateAmount(amountEdit.getText().toString()))
				!= 0) {
			showErrorRes(errorMessageId);
			return false;
		}
		return true;
	}

}
