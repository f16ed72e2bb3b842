/*
 * Moves money between a bank account and the securities account, in the direction given by the
 * boolean "key_bank" intent extra. initViews reads the extras and the money type, looks up the
 * views, and then calls loadBankAccounts. That method fills the bank spinner from the session's
 * cached accounts, asks the server for them through callback, or shows an alert when the list is
 * empty. The spinner, submit and reset listeners and the network handler are each given this
 * activity, and the static accessors at the bottom expose its private fields to such code.
 * updatePwdRows needs bankAccounts set and a spinner selection before it runs.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.List;

import unnamed.BankAccountInfo;
import unnamed.BankSecuritiesClickListener;
import unnamed.BankSecuritiesHandler;
import unnamed.BankSecuritiesSpinnerListener;
import unnamed.CloseClickListener;
import unnamed.CloseDialogListener;
import unnamed.ResetClickListener2;

import unnamed.TradeQuoteRequests;

/**
 * 
 * 银证转账
 *
 */
public class BankSecuritiesActivity extends TradeAbstractActivity {

	/**
	 * Accounts come from the current session for the transfer kind from getTransferType;
	 * updatePwdRows indexes this array by the bank spinner position, so its order must match the
	 * spinner's name list.
	 */
	private BankAccountInfo[] bankAccounts;

	/**
	 * Currency spinner; findViews hides its row, and the shown code reaches it only through
	 * getMoneyTypeSpinner.
	 */
	private Spinner moneyTypeSpinner;
	private TableRow securitiesPwdRow;
	private TableRow moneyTypeRow;
	private EditText bankPwdEdit;
	private EditText securitiesPwdEdit;
	private EditText balanceEdit;
	private Spinner bankTypeSpinner;
	private TableRow bankPwdRow;

	private Button submitButton;

	private Button resetButton;

	/**
	 * Entrust-way type of the current account, or 1 when no account is logged in; it is sent with
	 * the bank-account query for transfer kind 1.
	 */
	private int moneyType;
	/**
	 * Menu key from the intent's "fromActivity" extra; it may be null, and getTransferType maps it
	 * to a transfer kind.
	 */
	private String fromActivity;

	/** 该变量true，标识actvity用于银行转账至证券；false，标识actvity用于证券转账至银行 */
	private boolean isBankToStock = false;

	/** 银行名称集合 */
	private List<String> bankNames = null;

	/** 回调Handler */
	private NetworkListener callback = new BankSecuritiesHandler(this);

	/**
	 * Only the three text fields are emptied; the spinner selections and the visibility of the
	 * password rows stay as they are.
	 */
	public void clearInputs() {
		bankPwdEdit.setText("");
		securitiesPwdEdit.setText("");
		balanceEdit.setText("");
	}

	/**
	 * The intent is read before anything else because the direction flag and the source key drive
	 * loadBankAccounts and getAppTitle. A missing "key_bank" extra means bank-to-securities, since
	 * true is passed as the default.
	 */
	@Override
	public void initViews(Bundle state) {
		Intent intent = getIntent();
		isBankToStock = intent.getBooleanExtra("key_bank", true);
		fromActivity = intent.getStringExtra("fromActivity");

		setContentView(R.layout.trade_bank_activity);
		// Without a current account the money type stays 1; otherwise it is the type of that
		// account's entrust way.
		moneyType = 1;
		if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount() != null) {
			moneyType = WinnerApplication.getInstance().getDataHandler()
					.getCurrentAccount().getEntrustWay().getType();
		}
		// findViews must follow setContentView, and loadBankAccounts must follow findViews because
		// it sets the adapter on bankTypeSpinner.
		findViews();

		loadBankAccounts();
		initKeyboard();
	}
	
	/**
	 * Attaches the custom soft keyboard to the scroll view and registers
	 * the three input fields with it.
	 */
	private void initKeyboard(){
		// 密码获取
		ScrollView parent = (ScrollView) findViewById(R.id.sv);

		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(parent);
		
		// The amount field is bound to the same keyboard as the two password fields.
		secondSoftKeyboard.bindEditText(bankPwdEdit);
		secondSoftKeyboard.bindEditText(securitiesPwdEdit);
		secondSoftKeyboard.bindEditText(balanceEdit);
		
	}
	
	// 根据来源菜单返回转账类型，来源为空时按1处理
	private int getTransferType(){
		// Example: fromActivity null or "1-21-6-2" gives 1, "1-21-7-3" gives 2, and any other key
		// gives 0, for which loadBankAccounts sends no query.
		if(fromActivity == null || fromActivity.equals("1-21-6-2") || fromActivity.equals("1-21-6-1")){
			return 1;
		}
		if(fromActivity.equals("1-21-7-3") || fromActivity.equals("1-21-7-2")){
			return 2;
		}
		return 0;
	}
	
	@Override
	public CharSequence getAppTitle() {
		// The title follows the same direction flag that updatePwdRows uses to choose between in-
		// and out-password types.
		if (isBankToStock) {
			return getResources().getString(R.string.st_banktostock);
		} else {
			return getResources().getString(R.string.st_stocktobank);
		}
	}

	/**
	 * Runs from initViews and again through reloadBankAccounts. Each run rereads the array from
	 * the session, so an array stored earlier through setBankAccounts is replaced.
	 */
	private void loadBankAccounts() {
		// Without a current session there is nothing to load, as initViews also checks for null
		// before reading the money type.
		if (this.getWinnerApplication().getDataHandler().getCurrentAccount() == null) {
			return;
		}
		// A null array starts a server query, an empty one shows an alert, and a non-empty one
		// fills the spinner.
		bankAccounts = this.getWinnerApplication().getDataHandler().getCurrentAccount()
				.getSeats(getTransferType());
		if (bankAccounts == null) {
			// The progress indicator is shown only with a request; the kind 0 sends none.
			if (getTransferType() == 1) {
				this.showProgress();
				// Kind 1 sends moneyType with the query, while kind 2 sends no money type; both
				// replies go to callback.
				TradeQuoteRequests.queryBankAccountByType(moneyType, callback);
			} else if (getTransferType() == 2) {
				this.showProgress();
				TradeQuoteRequests.queryMixBankAcco(callback);
			}

		} else if (bankAccounts.length == 0) {
			// The inherited defaultMessage is set to the same text the alert shows, and the
			// dialog's only button is the close button.
			defaultMessage = "您没有银证转账相关银行！请确认";
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setNegativeButton("关闭", new CloseClickListener(this))
					.setTitle("银证转账").setMessage(defaultMessage).show();
		} else {
			// Spinner labels come from getSeatNos for the same transfer kind, while updatePwdRows
			// reads bankAccounts by spinner position.
			ArrayAdapter<String> banks = new ArrayAdapter<String>(
					BankSecuritiesActivity.this,
					android.R.layout.simple_spinner_item, getWinnerApplication()
							.getDataHandler().getCurrentAccount().getSeatNos(getTransferType()));

			banks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			bankTypeSpinner.setAdapter(banks);
		}
	}

	private void findViews() {
		moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		bankPwdEdit = (EditText) findViewById(R.id.bankpwd);
		securitiesPwdEdit = (EditText) findViewById(R.id.securitiespwd);
		bankPwdRow = (TableRow) findViewById(R.id.bankpwdRow);
		securitiesPwdRow = (TableRow) findViewById(R.id.securitiespwdRow);
		balanceEdit = (EditText) findViewById(R.id.balance);
		moneyTypeRow = (TableRow) findViewById(R.id.moneyTypeRow);
		bankTypeSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
		// Hidden at once, so the currency row never shows unless other code makes it visible.
		moneyTypeRow.setVisibility(View.GONE);
		// 选择银行spinner响应事件
		bankTypeSpinner
				.setOnItemSelectedListener(new BankSecuritiesSpinnerListener(
						this));

		// 转账关联提交按钮监听
		submitButton = (Button) findViewById(R.id.submit_ok_button);
		// Both buttons get listeners that receive the activity itself rather than the field
		// values.
		submitButton.setOnClickListener(new BankSecuritiesClickListener(this));

		resetButton = (Button) findViewById(R.id.reset_button);
		resetButton.setOnClickListener(new ResetClickListener2(this));
	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		// A new listener bound to this activity is created on each call.
		return new CloseDialogListener(this);
	}

	/**
	 * Shows the password rows the selected bank needs. It uses the in-password type for
	 * bank-to-securities and the out-password type otherwise: 2 shows only the bank password, 1
	 * only the securities password, 3 both, and 4 neither. Any other value leaves both rows as
	 * they were. Example: when sending money to the bank and the chosen bank's out type is 3, both
	 * rows become visible. bankAccounts must be set and the selected position must lie within it,
	 * or the array access throws.
	 */
	private void updatePwdRows() {
		BankAccountInfo bai = bankAccounts[bankTypeSpinner
				.getSelectedItemPosition()];
		if (isBankToStock) {
			if (bai.getInPasswordType() == 2) {
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.GONE);
			} else if (bai.getInPasswordType() == 1) {
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (bai.getInPasswordType() == 3) {
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (bai.getInPasswordType() == 4) {
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.GONE);
			}

		} else {
			if (bai.getOutPasswordType() == 2) {
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.GONE);
			} else if (bai.getOutPasswordType() == 1) {
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (bai.getOutPasswordType() == 3) {
				bankPwdRow.setVisibility(View.VISIBLE);
				securitiesPwdRow.setVisibility(View.VISIBLE);
			} else if (bai.getOutPasswordType() == 4) {
				bankPwdRow.setVisibility(View.GONE);
				securitiesPwdRow.setVisibility(View.GONE);
			}
		}
	}

	// 供监听器和回调访问
	public static List setBankNames(BankSecuritiesActivity activity, List names) {
		// Stores the list and returns the same reference, so a caller can assign and use it in one
		// expression.
		activity.bankNames = names;
		return names;
	}

	public static BankAccountInfo[] getBankAccounts(BankSecuritiesActivity activity) {
		return activity.bankAccounts;
	}

	public static BankAccountInfo[] setBankAccounts(BankSecuritiesActivity activity, BankAccountInfo[] bankAccounts) {
		// Whatever is stored here is overwritten the next time loadBankAccounts runs.
		activity.bankAccounts = bankAccounts;
		return bankAccounts;
	}

	public static List getBankNames(BankSecuritiesActivity activity) {
		return activity.bankNames;
	}

	public static Spinner getMoneyTypeSpinner(BankSecuritiesActivity activity) {
		return activity.moneyTypeSpinner;
	}

	public static TableRow getMoneyTypeRow(BankSecuritiesActivity activity) {
		return activity.moneyTypeRow;
	}

	public static void refreshPwdRows(BankSecuritiesActivity activity) {
		// Public entry to updatePwdRows, with the same need for a set array and a valid selection.
		activity.updatePwdRows();
	}

	public static EditText getBankPwdEdit(BankSecuritiesActivity activity) {
		return activity.bankPwdEdit;
	}

	public static EditText getSecuritiesPwdEdit(BankSecuritiesActivity activity) {
		return activity.securitiesPwdEdit;
	}

	public static Spinner getBankTypeSpinner(BankSecuritiesActivity activity) {
		return activity.bankTypeSpinner;
	}

	public static boolean isBankToStockMode(BankSecuritiesActivity activity) {
		// Returns the same flag as isBankToStock.
		return activity.isBankToStock;
	}

	public static boolean isBankToStock(BankSecuritiesActivity activity) {
		return activity.isBankToStock;
	}

	public static EditText getBalanceEdit(BankSecuritiesActivity activity) {
		return activity.balanceEdit;
	}

	public static int getMoneyType(BankSecuritiesActivity activity) {
		return activity.moneyType;
	}

	public static NetworkListener getCallback(BankSecuritiesActivity activity) {
		return activity.callback;
	}

	public static void reloadBankAccounts(BankSecuritiesActivity activity) {
		// Repeats the whole load, so when the session still holds no accounts for the kind it
		// sends the query and shows progress again.
		activity.loadBankAccounts();
	}
}
