/*
 * Runs a one-form exercise screen. The user picks a holder account from a spinner filled from the
 * session's display entries, types a code and an amount, and confirms in a dialog. Row 0 of those
 * entries is compared with the exchange value and fed to the market-label lookup, and row 1 holds
 * the account codes. The spinner, requestRights, confirmExercise and selectAccountForExchange all
 * index both rows by the same position. Replies to the holder query and the sellable-amount
 * request go to handler32, and outside listener classes reach the private fields through the
 * static accessors that take the activity as ins.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.ConfirmNegativeListener;
import unnamed.ConfirmPositiveListener;
import unnamed.DecimalInputCallback;
import unnamed.DecimalTextWatcher;
import unnamed.EnableAmountClickListener;
import unnamed.OkButtonClickListener;
import unnamed.QuanZhengHandler;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 权证行权
 */
public class QuanZhengActivity extends TradeAbstractActivity
{

	private EditText stockCodeEdit = null;
	private EditText amountEdit = null;
	private TableRow amountRow = null;
	private Button okButton = null;
	private Spinner accountSpinner;
	private String accountCode = null;
	private String stockCode;
	private String exchange;
	private TextView enableAmountView = null;

	private StockInfo stockInfo;
	/**
	 * Created together with the field, so it exists before initViews sends any request through it.
	 */
	private Handler handler32 = new QuanZhengHandler(this);

	/**
	 * Must run after initViews(), because it binds the two input fields that initViews() looks up.
	 */
	private void initSoftKeyboard()
	{
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(sv);
		secondSoftKeyboard.bindEditText(stockCodeEdit);
		secondSoftKeyboard.bindEditText(amountEdit);
	}

	private void initViews()
	{
		accountSpinner = (Spinner) findViewById(R.id.quanzheng_stockAccount_SP);
		stockCodeEdit = (EditText) findViewById(R.id.quanzheng_code_et);
		amountEdit = (EditText) findViewById(R.id.amount_et);
		amountRow = (TableRow) findViewById(R.id.amountableRow);
		okButton = (Button) findViewById(R.id.ok_button);
		enableAmountView = (TextView) findViewById(R.id.amount_enable_value);
		enableAmountView.setOnClickListener(new EnableAmountClickListener(this));


		DecimalTextWatcher decimaltextwatcher = new DecimalTextWatcher(1, 6);
		decimaltextwatcher.setTextChangeListener(new DecimalInputCallback(this));
		stockCodeEdit.addTextChangedListener(decimaltextwatcher);

		okButton.setOnClickListener(new OkButtonClickListener(this));
	}

	private void loadAccounts()
	{
		loadStockAccounts(true);
	}

	/**
	 * Takes the account code at the selected spinner position from row 1 and asks for the sellable
	 * amount, using the current accountCode and exchange. Nothing is sent when the account list is
	 * empty or no row is selected (position -1).
	 */
	private void requestRights()
	{
		CharSequence[][] results = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		// Indexes results[1] with the spinner position, so it assumes the spinner rows line up
		// with the session account arrays.
		int position = accountSpinner.getSelectedItemPosition();
		if (0 != results[0].length && position >= 0)
		{
			stockCode = results[1][position].toString();
			if (null != stockCode)
			{
				TradeQuoteRequests.sendSellable(accountCode, exchange, stockCode, "P", handler32);
			}
			else
			{
				showStatusMessage("股东代码不存在!");
			}
		}

	}

	/**
	 * Static accessors like this one take the activity as ins so that listener classes can read or
	 * write its private fields. The setters return the value they store.
	 */
	public static TextView getEnableAmountView(QuanZhengActivity ins)
	{
		return ins.enableAmountView;
	}

	public static StockInfo setStockInfo(QuanZhengActivity ins, StockInfo stockInfo)
	{
		return ins.stockInfo = stockInfo;
	}

	public static String setAccountCode(QuanZhengActivity ins, String accountCode)
	{
		return ins.accountCode = accountCode;
	}

	/**
	 * Ignores value and only reselects the spinner row for the current exchange field, so
	 * setExchange has to run first for a new exchange to be picked.
	 */
	private void onStockInfoChanged(StockInfo value)
	{
		this.selectAccountForExchange();
	}

	/**
	 * Builds one spinner label per account from the market label of row 0, a '-', and the row 1
	 * code. For example, code A1 gives '<label>-A1'.
	 */
	private void loadStockAccounts(boolean remote)
	{
		CharSequence[][] stockAccounts = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		// When no entries exist yet and remote is true, it shows progress, requests the holders
		// through handler32 and returns. With remote false, as reloadAccounts passes, it only
		// returns, so a reply handler can call it without sending the request again.
		if (null == stockAccounts)
		{
			if (remote)
			{
				showProgress();
				TradeQuoteRequests.queryHolderByType(this.handler32, 1);
			}
			return;
		}
		CharSequence[] myAccount = new CharSequence[stockAccounts[0].length];
		for (int i = 0; i < myAccount.length; i++)
		{
			myAccount[i] = LicenseUtil.getMarketLabel(stockAccounts[0][i]).toString() + "-" + stockAccounts[1][i];
		}
		ArrayAdapter<CharSequence> myAccountAA = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_mktbuy, myAccount);
		myAccountAA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(myAccountAA);
	}

	public static EditText getAmountEdit(QuanZhengActivity ins)
	{
		return ins.amountEdit;
	}

	public static String setExchange(QuanZhengActivity ins, String exchangeType)
	{
		return ins.exchange = exchangeType;
	}

	public static void applyStockInfo(QuanZhengActivity ins, StockInfo stockInfo)
	{
		ins.onStockInfoChanged(stockInfo);
	}

	public static EditText getStockCodeEdit(QuanZhengActivity ins)
	{
		return ins.stockCodeEdit;
	}

	public static Handler getHandler(QuanZhengActivity ins)
	{
		return ins.handler32;
	}

	public static String getAccountCode(QuanZhengActivity ins)
	{
		return ins.accountCode;
	}

	public static TableRow getAmountRow(QuanZhengActivity ins)
	{
		return ins.amountRow;
	}

	public static StockInfo getStockInfo(QuanZhengActivity ins)
	{
		return ins.stockInfo;
	}

	public static String getExchange(QuanZhengActivity ins)
	{
		return ins.exchange;
	}

	public static void triggerRequestRights(QuanZhengActivity ins)
	{
		ins.requestRights();
	}

	public static String getStockCode(QuanZhengActivity ins)
	{
		return ins.stockCode;
	}

	public static Button getOkButton(QuanZhengActivity ins)
	{
		return ins.okButton;
	}

	public static void reloadAccounts(QuanZhengActivity ins)
	{
		ins.loadStockAccounts(false);
	}

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.st_quanzhengxingquan);
	}

	/**
	 * Returns the form to empty: both inputs are cleared, the amount row is hidden and the
	 * available amount reads 0.
	 */
	public void resetForm()
	{
		stockCodeEdit.setText("");
		amountEdit.setText("");
		amountRow.setVisibility(View.GONE);
		enableAmountView.setText("0");
	}

	/**
	 * Selects the first row whose row 0 entry equals exchange. With no entries or no match, the
	 * current selection stays.
	 */
	protected void selectAccountForExchange()
	{
		CharSequence[][] stockAccounts = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		if (null != stockAccounts)
		{
			for (int i = 0; i < stockAccounts[0].length; i++)
			{
				if (stockAccounts[0][i].equals(exchange))
				{
					accountSpinner.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * Checks both inputs, takes the account code at the selected spinner row, and shows a
	 * confirmation listing that code, the name (only when stockInfo supplies one), the typed code
	 * and the amount. The positive listener receives the typed code and amount.
	 */
	public void confirmExercise()
	{
		String amount = amountEdit.getText().toString();
		String stock_code = stockCodeEdit.getText().toString();
		if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(stock_code))
		{
			showStatusMessage("请确认行权代码和数量");
			return;
		}
		CharSequence[][] stockAccounts = getWinnerApplication().getDataHandler().getCurrentAccount().getDisplayEntries();
		// On an empty account list no confirm dialog is shown.
		if (0 == stockAccounts[0].length)
		{
			showStatusMessage("股东账号获取错误！");
			return;
		}
		else
		{
			stockCode = stockAccounts[1][this.accountSpinner.getSelectedItemPosition()].toString();
		}
		if (null == stockCode)
		{
			showStatusMessage("股东代码不存在!");
		}
		else
		{
			String name = null;
			if (null != this.stockInfo)
				name = this.stockInfo.getStockName();
			StringBuilder sb = new StringBuilder("股东代码：" + stockCode);
			if (name != null)
			{
				sb.append("\n权证名称：" + name);
			}
			sb.append("\n行权代码：" + stock_code);
			sb.append("\n行权数量：" + amount);

			// Disabled before the dialog appears so further taps cannot open another one. This
			// method never re-enables it.
			this.okButton.setEnabled(false);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("确认行权").setMessage(sb.toString()).setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton(android.R.string.ok, new ConfirmPositiveListener(this, stock_code, amount));
			builder.setNegativeButton(android.R.string.cancel, new ConfirmNegativeListener(this));
			builder.show();
		}
	}

	/**
	 * setContentView comes first so that the lookups in initViews() find their views. The keyboard
	 * binding and account loading then use those views.
	 */
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.trade_stock_quanzhengxingquan_activity);
		initViews();
		initSoftKeyboard();
		loadAccounts();
	}

}
