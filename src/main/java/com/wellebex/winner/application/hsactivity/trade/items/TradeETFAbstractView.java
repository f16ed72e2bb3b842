/*
 * Base view for ETF entrust screens: it inflates a layout holding a shareholder account spinner
 * and answers many EntrustView methods with empty, null or false defaults that subclasses
 * override. The spinner is filled from TradeAccountHelper, or after an account query when no data
 * is available yet. setAccountList narrows it to one exchange type and may open a chooser dialog.
 * getAccountForStock caches the chosen account in selectedAccount until resetAccount clears it.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;

import unnamed.AccountDialogListener;
import unnamed.AccountSpinnerListener;
import unnamed.DialogClickListener;
import unnamed.EntrustView;
import unnamed.EntrustViewCallback2;
import unnamed.EtfViewRefresher;
import unnamed.RefreshAccountsHandler;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;
import unnamed.TradeQuerySender;

public abstract class TradeETFAbstractView extends LinearLayout implements EntrustView {
	protected Spinner accountSpinner;
	public EntrustViewCallback2 callback;

	public String[] accountNumbers;
	public AlertDialog accountDialog;
	protected TextView priceView;

	public TradeETFAbstractView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initViews is overridable and runs here, during construction, so a subclass override runs
		// before that subclass's field initializers. Fields it assigns must therefore have no
		// initializer, or the value would be overwritten.
		initView(context);
	}

	/**
	 * 重新加载股东账号列表
	 */
	public static void refreshAccounts(TradeETFAbstractView etfview) {
		etfview.loadAccountAdapter();
	}

	protected void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.trade_etf_view, this);
		initViews();
	}

	@Override
	public void setCallback(EntrustViewCallback2 callback) {
		this.callback = callback;

	}

	@Override
	public void searchStockNo(String stockNo) {
	}

	@Override
	public void setStockNo(String stockNo) {

	}

	@Override
	public void setKeyResId(int keyResId) {

	}

	/*
	 * 重置选中的账户，每次买卖一次股票后，应该调此方法，使再次交易的时候，再次弹出选择账户的窗口
	 */
	public void resetAccount() {
		selectedAccount = null;
	}

	/*
	 * 某些view重载确认时的信息提示，当点击“提交”时，调用此方法，进行提示
	 */
	@Override
	public String getConfirmMessage() {
		return null;
	}

	@Override
	public void queryStock(String stockNo) {

	}

	@Override
	public boolean hasExtraQuery() {
		return false;
	}

	@Override
	public String getPrice() {
		return null;
	}

	@Override
	public String getEntrustProp() {
		return null;
	}

	@Override
	public String getStockAccount() {
		// Everything up to and including the first '-' is stripped, but only when the dash is not
		// the first character and something follows it. "SH-A123" gives "A123", while "-A123" and
		// "SH-" are returned unchanged. The result is null when the spinner has no selection.
		String accountCode = null;
		if (accountSpinner.getSelectedItem() != null) {
			accountCode = accountSpinner.getSelectedItem().toString();

			if (accountCode.indexOf("-") > 0 && accountCode.length() > accountCode.indexOf("-") + 1) {
				accountCode = accountCode.substring(accountCode.indexOf("-") + 1);
			}

		}
		return accountCode;
	}

	protected void showMessage(String message) {
		LicenseUtil.showToast(message);
	}

	protected void showError(int messageId) {
		LicenseUtil.showToastResId(messageId);
	}

	private void loadAccountAdapter() {

		// When the helper returns no adapter, an account query is sent with an EtfViewRefresher
		// for this view instead, and the spinner keeps whatever adapter it had.
		final ArrayAdapter<CharSequence> adapter = TradeAccountHelper.createAccountSpinnerAdapter(getContext());
		if (adapter == null) {
			TradeAccountHelper.queryAccountInfo(new EtfViewRefresher(this));
		} else {
			accountSpinner.setAdapter(adapter);
		}
	}

	public void refreshAccountsDelayed() {
		// The refresh goes through a RefreshAccountsHandler message rather than being done
		// directly, so it happens when that message is handled.
		new RefreshAccountsHandler(this).sendEmptyMessage(0);
	}

	/**
	 * Cached result of getAccountForStock. It stays set across calls until resetAccount clears it.
	 */
	public String selectedAccount = null;
	DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(this);

	private void showAccountDialog(ArrayList<String> accounts) {
		// accountNumbers is public and replaced on each call, so it always holds the items of the
		// latest dialog. Item 0 starts checked.
		accountNumbers = new String[accounts.size()];
		for (int i = 0; i < accounts.size(); i++) {
			accountNumbers[i] = accounts.get(i);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

		accountDialog = builder.setTitle("请选择股东账号").setInverseBackgroundForced(true)
				.setSingleChoiceItems(accountNumbers, 0, dialogClickListener).show();
	}

	/**
	 * The spinner adapter is replaced even when the filtered list is empty, in which case nothing
	 * is selected.
	 */
	public void setAccountList(String exchangeType) {

		ArrayList<String> accounts = TradeAccountHelper.getAccountCodes(exchangeType);
		ArrayAdapter<CharSequence> adapter = TradeAccountHelper.createFilteredAccountSpinnerAdapter(getContext(),
				exchangeType);

		accountSpinner.setAdapter(adapter);
		if (accounts.size() > 0) {
			// A pending account is used once and then cleared. Without one, the first account is
			// selected, and the chooser dialog opens only when there is more than one.
			if (pendingAccount != null) {
				selectAccount(pendingAccount);
				pendingAccount = null;
			} else {
				selectAccount(accounts.get(0));
				if (accounts.size() > 1) {
					showAccountDialog(accounts);
				}
			}
		}
	}

	/**
	 * Consumed by the next setAccountList call that finds at least one account.
	 */
	private String pendingAccount;

	@Override
	public void setPendingAccount(String account) {
		pendingAccount = account;
	}

	/**
	 * Picks the first spinner item whose text contains account, so a bare number matches an item
	 * like "SH-A123". With no match the selection is left unchanged.
	 */
	public void selectAccount(String account) {
		SpinnerAdapter adapter = accountSpinner.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (String.valueOf(adapter.getItem(i)).contains(account)) {
				accountSpinner.setSelection(i, true);
				break;
			}
		}
	}

	private void showAccountDialog(ArrayList<String> accounts, DialogInterface.OnClickListener listener) {
		accountNumbers = new String[accounts.size()];
		for (int i = 0; i < accounts.size(); i++) {
			accountNumbers[i] = accounts.get(i);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

		accountDialog = builder.setTitle("请选择股东账号").setInverseBackgroundForced(true)
				.setSingleChoiceItems(accountNumbers, 0, listener).show();
	}

	public String getAccountForStock(final String exchangeType) {
		ArrayList<String> accounts = TradeAccountHelper.getAccountCodes(exchangeType);
		// With no cached selection, a single account is taken directly. Several accounts open a
		// dialog and run a nested Looper.loop on the calling thread until it throws a
		// RuntimeException, which is swallowed. The method then returns whatever selectedAccount
		// holds, which is null if nothing was chosen or no account exists.
		if (selectedAccount == null) {
			if (accounts.size() == 1) {
				selectedAccount = accounts.get(0);
			} else if (accounts.size() > 1) {
				showAccountDialog(accounts, new AccountDialogListener(this));
				// 弹出对话框时阻塞在此处，等待选择账号
				try {
					Looper.loop();
				} catch (RuntimeException re) {
				}
			}
		}
		return selectedAccount;
	}

	public boolean checkAccountNotEmpty() {
		// Goes through getStockAccount, so a subclass override (as in TradeETFgufenhuangouView)
		// changes what is checked and may open the account dialog.
		final String code = getStockAccount();
		if (code == null) {
			showMessage("股东帐号不允许为空！");
			return false;
		}
		return true;
	}

	@Override
	public boolean hasExtraCheck() {
		return false;
	}

	public void showPriceTip() {
		// Does nothing unless a subclass pointed priceView at a TextView in its initViews. The
		// sender is handed that view.
		if (priceView != null) {
			TradeQuerySender sender = new TradeQuerySender(this);
			sender.setTextView(priceView);
			sender.sendQuery();
		}
	}

	protected void initViews() {
		accountSpinner = (Spinner) findViewById(R.id.account_sp);
		// Subclasses may replace this listener after calling super.initViews, as
		// TradeETFshuhuiView does.
		accountSpinner.setOnItemSelectedListener(new AccountSpinnerListener(this));
		loadAccountAdapter();
	}

}
