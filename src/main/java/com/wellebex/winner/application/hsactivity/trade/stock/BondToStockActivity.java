/*
 * Bond-to-stock conversion form, with a bond code field and an amount field bound to the soft
 * keyboard. Typing in the code field passes through a DecimalTextWatcher to
 * BondToStockCodeWatcher, and the exchange type is stored through setExchangeType. The OK button's
 * listener and BondToStockHandler are given this activity. validateAndConfirm checks the inputs,
 * looks up the holder account for the exchange type, and opens a confirmation dialog whose OK
 * button receives the request fields as a map.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.HashMap;
import java.util.Map;

import unnamed.BondOkClickListener;
import unnamed.BondToStockCodeWatcher;
import unnamed.BondToStockDialogListener;
import unnamed.BondToStockHandler;
import unnamed.DecimalTextWatcher;
import unnamed.LicenseUtil;

public class BondToStockActivity extends TradeAbstractActivity {

	private EditText bondCodeEdit;
	private EditText amountEdit;
	private Button okButton;
	private TextView sellBuyView;
	/**
	 * Null until setExchangeType stores a value; while it is null, validateAndConfirm stops with a
	 * message.
	 */
	private String exchangeType;

	/**
	 * Set when the account lookup is still pending, so the handler can call validateAndConfirm again
	 * once the account arrives.
	 */
	boolean isGettingAccount = false;

	/**
	 * Passed to the account lookup in validateAndConfirm and exposed through getHandler.
	 */
	private Handler handler26 = new BondToStockHandler(this);

	
	private void initKeyboard(){
		// 密码获取
		ScrollView parent = (ScrollView) findViewById(R.id.sv);

		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(parent);
		
		secondSoftKeyboard.bindEditText(bondCodeEdit);
		secondSoftKeyboard.bindEditText(amountEdit);
		
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_bondtostock_activity);
		// This looks up the views and attaches the listeners; it must run after setContentView.
		bindViews();
		
		initKeyboard();
	}

	private void bindViews() {
		bondCodeEdit = (EditText) findViewById(R.id.bond_code_et);
		amountEdit = (EditText) findViewById(R.id.amount_et);
		okButton = (Button) findViewById(R.id.ok_button);
		DecimalTextWatcher decimalTextWatcher = new DecimalTextWatcher(1, 6);
		// The code watcher is chained behind the decimal watcher instead of being attached to the
		// field directly.
		decimalTextWatcher.setTextChangeListener(new BondToStockCodeWatcher(this));
		bondCodeEdit.addTextChangedListener(decimalTextWatcher);
		okButton.setOnClickListener(new BondOkClickListener(this));
		sellBuyView = (TextView) findViewById(R.id.sell_buy_tv);
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.st_zzg);
	}

	/**
	 * Validates the form and shows the confirmation dialog; an empty code,
	 * an empty amount or an unknown exchange type each stops with a message.
	 */
	public void validateAndConfirm() {
		String code = bondCodeEdit.getText().toString();
		String amount = amountEdit.getText().toString();
		// Checks run in order (code, amount, exchange type, then account), and the first failure
		// decides which message is shown.
		if (TextUtils.isEmpty(code)) {
			showStatusMessage("代码不能为空！");
			return;
		}
		if (TextUtils.isEmpty(amount)) {
			showStatusMessage("数量不能为空！");
			return;
		}
		if (exchangeType == null) {
			showStatusMessage("该代码无交易类别！");
			return;
		}
		// Three results are handled: null stops with a message, "getting" marks the lookup as
		// pending and returns, and any other value is used as the holder account.
		String stockAccount = LicenseUtil.placeholder(exchangeType, this, handler26);
		if (stockAccount == null) {
			showStatusMessage("股东代码不存在!");
			return;
		} else {
			if ("getting".equals(stockAccount)) {
				isGettingAccount = true;
				return;
			}
		}
		// Keys are the request field names; "BusinessType" is always "1", and the dialog listener
		// receives the whole map.
		Map<String, String> dateMap = new HashMap<String, String>();
		dateMap.put("stock_code", code);
		dateMap.put("entrust_amount", amount);
		dateMap.put("stock_account", stockAccount);
		dateMap.put("exchange_type", exchangeType);
		dateMap.put("BusinessType", "1");

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setPositiveButton("确定",
						new BondToStockDialogListener(this, dateMap))
				.setNegativeButton("取消", null)
				.setIcon(android.R.drawable.ic_menu_agenda);
		// The dialog body shows only the holder code, not the bond code or the amount.
		String content = "股东代码：" + stockAccount;
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1f);
		params.setMargins(5, 5, 5, 5);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView textView = new TextView(this);
		textView.setText(content);
		textView.setPadding(20, 10, 10, 0);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		textView.setTextColor(0xfff8f8f8);
		layout.addView(textView);
		builder.setView(layout);
		builder.show();
		// Cleared only after a dialog is shown, so the early returns above leave the previous
		// value.
		isGettingAccount = false;
	}

	// 供监听器和回调访问
	public static EditText getAmountEdit(BondToStockActivity activity) {
		return activity.amountEdit;
	}

	public static String setExchangeType(BondToStockActivity activity, String exchangeType) {
		// Returns the argument, so the caller can store and use it in one expression.
		activity.exchangeType = exchangeType;
		return exchangeType;
	}

	public static EditText getBondCodeEdit(BondToStockActivity activity) {
		return activity.bondCodeEdit;
	}

	public static Handler getHandler(BondToStockActivity activity) {
		return activity.handler26;
	}

	public static String getExchangeType(BondToStockActivity activity) {
		return activity.exchangeType;
	}

	public static TextView getSellBuyView(BondToStockActivity activity) {
		return activity.sellBuyView;
	}
}
