/*
 * A fund split order screen. The user picks a shareholder account, types a fund code and an
 * amount, and the screen sends a split request. The name and available-amount fields are
 * display-only and are filled from outside this class through the static accessors. The same
 * handler receives the replies to both the can-split-amount query and the split request. initViews
 * must set the layout before bindViews, and bindViews must run before fillShareholderSpinner. The
 * static accessors let the listener, watcher and handler objects built here reach private state
 * and trigger the query or the submit.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskPartitionPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.FundSplitAmountWatcher;
import unnamed.FundSplitClickListener;
import unnamed.FundSplitCodeWatcher;
import unnamed.FundSplitNetworkHandler;
import unnamed.ErrorDialogRunnable;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;
import unnamed.DecimalTextWatcher;
import unnamed.InputValidator;

public class FundSplitActivity extends TradeAbstractActivity {

    private Spinner shareholderSpinner;
    private EditText fundCodeEdit;
    private EditText fundNameEdit;
    private EditText availableAmountEdit;
    private EditText amountEdit;
    private Button submitButton;
    private Button clearButton;
    
    /**
     * Written only through setStockInfo and read only through getStockInfo; this class never reads
     * it itself.
     */
    private StockInfo stockInfo;
    /**
     * Null until setExchangeType is called from outside. Both request packets send it as it
     * stands, so a request made before it is set carries null.
     */
    private String exchangeType;
    /**
     * Assigned only by maskString. checkAndSubmit declares a local of the same name, so the check
     * there never reads this field.
     */
    private String selectedAccount;

    /**
     * One listener instance serves both the submit and clear buttons and tells them apart on its
     * own.
     */
    private View.OnClickListener clickListener = new FundSplitClickListener(this);

    /**
     * Passed to every request this screen sends, so every reply from the trade layer is delivered
     * here.
     */
    public Handler handler = new FundSplitNetworkHandler(this);

    @Override
    public CharSequence getAppTitle() {

        return "基金分拆";
    }

    private void bindViews() {
        this.shareholderSpinner = (Spinner) findViewById(R.id.fund_split_shareholder_sp);
        this.fundCodeEdit = (EditText) findViewById(R.id.fundcode_et);
        this.fundNameEdit = (EditText) findViewById(R.id.fundname_et);
        this.availableAmountEdit = (EditText) findViewById(R.id.availableamount_et);
        this.amountEdit = (EditText) findViewById(R.id.amount_et);

        // The name and available-amount fields can neither take focus nor show a cursor. This
        // keeps the user from typing into them and keeps the soft keyboard off them.
        this.availableAmountEdit.setCursorVisible(false);
        this.availableAmountEdit.setFocusable(false);
        this.availableAmountEdit.setFocusableInTouchMode(false);
        this.fundNameEdit.setCursorVisible(false);
        this.fundNameEdit.setFocusable(false);
        this.fundNameEdit.setFocusableInTouchMode(false);
        amountEdit.addTextChangedListener(new FundSplitAmountWatcher(this));
        
        this.submitButton = (Button) findViewById(R.id.submit_button);
        this.submitButton.setOnClickListener(this.clickListener);
        this.clearButton = (Button) findViewById(R.id.clear_button);
        this.clearButton.setOnClickListener(this.clickListener);

        // Only the code and amount fields are bound to the custom keyboard; the two display-only
        // fields are left out.
        this.secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        this.secondSoftKeyboard.bindEditText(this.fundCodeEdit);
        this.secondSoftKeyboard.bindEditText(this.amountEdit);
        // The code field goes through a DecimalTextWatcher, which forwards changes to
        // FundSplitCodeWatcher instead of a listener written in this class.
        DecimalTextWatcher decimalWatcher = new DecimalTextWatcher(1, 6);
        decimalWatcher.setTextChangeListener(new FundSplitCodeWatcher(this));
        this.fundCodeEdit.addTextChangedListener(decimalWatcher);

    }

    /**
     * Builds the query from the live code text, the account parsed from the spinner and
     * exchangeType. The account is null if the spinner has no selected item.
     */
    private void requestCanPartitionAmount() {
    	FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket();
    	packet.setStockCode(getFundCode());
		packet.setStockAccount(getSelectedAccount());
		packet.setExchangeType(exchangeType);
		TradeQuoteRequests.sendTradeRequest(packet, handler);
    }
    
    /**
     * Checks run in a fixed order: code, then account, then amount. The first failure shows its
     * message and stops, so a request is sent only when all three pass.
     */
    private void checkAndSubmit() {
		if (LicenseUtil.isEmpty(fundCodeEdit.getText().toString())) { // 检查代码输入

			FundPanHouZhuanHuanActivity.showErrorDialog("基金代码不能为空！", this);
		} else {
			String selectedAccount = getSelectedAccount(); // 获取股东账号
			if (selectedAccount == null || LicenseUtil.isEmpty(selectedAccount)) { // 检查股东账号是否存在
				FundPanHouZhuanHuanActivity.showErrorDialog("股东账号不能为空！", this);
			} else {
				// InputValidator returns 0 for a valid amount. Any other value is passed straight
				// to showToastRes as the message to show.
				int result = InputValidator.validateAmount(amountEdit.getText().toString());
				if (result != 0) { // 验证份额有效性
					showToastRes(result);
				} else {
					sendPartitionRequest();
				}
			}
		}
	}

    /**
     * Sends the raw text of both fields, untrimmed, together with the account parsed from the
     * current spinner selection.
     */
    private void sendPartitionRequest() {
    	FundDiskPartitionPacket packet = new FundDiskPartitionPacket();
		packet.setStockCode(fundCodeEdit.getText().toString());
		packet.setAmount(amountEdit.getText().toString());
		packet.setStockAccount(getSelectedAccount());
		packet.setExchangeType(exchangeType);
		TradeQuoteRequests.sendTradeRequest(packet, handler);
    }
    
    private String getFundCode(){
    	return fundCodeEdit.getText().toString();
    }
    
    // 下拉项格式为 "类型-账号"，取账号部分
    private String getSelectedAccount() {
		// Example: an entry "A-B01" from fillShareholderSpinner splits to ["A", "B01"], and "B01"
		// is returned. An empty spinner gives null.
		Object item = shareholderSpinner.getSelectedItem();
		if (item != null) {
			return item.toString().split("-")[1];
		} else {
			return null;
		}
	}
    
    /**
     * The dialog is built here but shown through runOnUiThread, so the handler can call this from
     * off the UI thread. The OK button has a null listener, so it only closes the dialog.
     */
    private void showResultDialog(String message, Context context) {

		// 弹出对话框
		AlertDialog.Builder dialog = new AlertDialog.Builder(context).setIcon(
				android.R.drawable.ic_dialog_info).setCancelable(true).setTitle(
				"交易结果").setMessage(message);
		dialog.setPositiveButton(android.R.string.ok, null);

		runOnUiThread(new ErrorDialogRunnable(this, dialog));
	}
    
// Access to other class members
    
    public static EditText getAmountEdit(FundSplitActivity a) {
		return a.amountEdit;
	}
    
	/**
	 * The setters return the value they assign.
	 */
	public static StockInfo setStockInfo(FundSplitActivity a, StockInfo s) {
		return a.stockInfo = s;
	}

	public static String setExchangeType(FundSplitActivity a, String s) {
		return a.exchangeType = s;
	}
	
	public static void showResultDialogOf(FundSplitActivity a, String message,
			Context context) {
		a.showResultDialog(message, context);
	}
	
	public static EditText getAvailableAmountEdit(FundSplitActivity a) {
		return a.availableAmountEdit;
	}

	public static void triggerSubmit(FundSplitActivity a) {
		a.checkAndSubmit();
	}
	
	public static String getFundCodeFrom(FundSplitActivity a) {
		return a.getFundCode();
	}
	
	public static StockInfo getStockInfo(FundSplitActivity a) {
		return a.stockInfo;
	}

	public static EditText getFundNameEdit(FundSplitActivity a) {
		return a.fundNameEdit;
	}

	public static String getExchangeType(FundSplitActivity a) {
		return a.exchangeType;
	}
	
	public static void triggerQueryAmount(FundSplitActivity a) {
		a.requestCanPartitionAmount();
	}
	
	
    // 填充股东账号下拉框
    protected void fillShareholderSpinner() {
        // holders[0] holds the type labels and holders[1] the accounts at the same index. The
        // entry count comes from holders[0].
        CharSequence[][] holders = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
        final int size = holders[0].length;
        CharSequence[] temp = new CharSequence[size];

        for (int i = 0; i < size; i++) {
            // A null type label becomes empty through nullToEmpty. For example, a null type with
            // account "B01" gives "-B01", which getSelectedAccount still splits to "B01".
            temp[i] = LicenseUtil.nullToEmpty(holders[0][i]) + "-" + holders[1][i];
        } // for
        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                R.layout.spinner_item_mktbuy, temp);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shareholderSpinner.setAdapter(adapter);
    } // fillShareholderSpinner()

    public void clearForm() {
        fundCodeEdit.setText("");
        fundNameEdit.setText("");
        // The available amount resets to "--", not to an empty string as the other fields do.
        availableAmountEdit.setText("--");
        amountEdit.setText("");
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout is set before super.initViews and bindViews so that view lookups
        // succeed. The spinner is filled last because it must already be bound.
        setContentView(R.layout.trade_fund_split_activity);
        super.initViews(savedInstanceState);
        bindViews();
        fillShareholderSpinner();
    }

    // 按交易类别选中对应的股东账号并返回该账号
    public String maskString(String key) {
        // The loop bound comes from the adapter, and holders is indexed in step with it. This
        // relies on the spinner having been filled from the same holders in the same order. The
        // first match wins. With no match, the selection is left as it was and the previous
        // selectedAccount is returned, which is null if nothing ever matched.
        final int n = shareholderSpinner.getAdapter().getCount();
        CharSequence[][] holders = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
        for (int i = 0; i < n; i++) {
            if (holders[0][i].equals(key)) {
                shareholderSpinner.setSelection(i);
                selectedAccount = holders[1][i].toString();
                break;
            } // if
        } // for
        return selectedAccount;
    }
} // class FundSplitActivity
