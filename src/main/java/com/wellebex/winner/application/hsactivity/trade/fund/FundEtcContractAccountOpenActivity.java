/*
 * Sends a fund account opening request under the fixed company code "99". initViews builds the
 * form: a single-company spinner, the session's exchange accounts under key "1", an application
 * type, and a card type list that cannot be changed by hand. The card number and phone fields
 * cannot be typed into but are bound to the soft keyboard. loadAccountInfo sends a fund statement
 * query and a user info query to one shared callback. The OK button opens a confirmation dialog,
 * and submitOpenAccount builds FundPeripheryOpenAccount from the form plus any user info stored
 * through setUserInfo. The static accessors expose private fields and methods to other classes.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundPeripheryOpenAccount;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountOpenNetworkHandler;
import unnamed.CloseDialogListener;
import unnamed.ConfirmDialogClickListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.TradeQuoteRequests;

public class FundEtcContractAccountOpenActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * Set only through setUserInfo; while it is null, submitOpenAccount leaves out the address,
	 * name, zip code, e-mail and phones.
	 */
	private UserInfoQuery userInfo;

	/**
	 * 基金公司Spinner
	 */
	private Spinner companySpinner;
	/**
	 * 股东账号Spinner
	 */
	private Spinner stockAccountSpinner;
	/**
	 * 申请类型Spinner
	 */
	private Spinner typeSpinner;
	/**
	 * 证件类型Spinner
	 */
	private Spinner cardTypeSpinner;

	/**
	 * 证件号码EditText
	 */
	private EditText cardNoEdit;
	/**
	 * 联系电话EditText
	 */
	private EditText mobileEdit;

	private Button okButton;

	/**
	 * Parallel to institutionCodes: both arrays hold 21 entries, and a spinner position indexes
	 * both.
	 */
	private final static String[] institutionNames =
		{ "身份证", "外国护照 ", "营业执照", "军官证", "社会保障号", "解放军文职干部证", "警官证", "解放军士兵证", "户口簿", "港澳回乡通行证", "台湾通行证及其他有效旅行证", "本国护照",
				"武警文职干部证", "武警士兵证", "社会团体", "临时身份证", "全国组织机构代码", "海外客户编号", "境外身份证", "港澳台居民身份证", "其他有效证件" };
	private final static String[] institutionCodes =
		{ "0", "1 ", "2", "3", "4", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "X" };

	/**
	 * Static and not final; submitOpenAccount and getFundCompanyCode both read it.
	 */
	private static String fundCompanyCode = "99";

	/**
	 * A single listener receives the replies to the statement query, the user info query and the
	 * submit request.
	 */
	private NetworkListener callback = new AccountOpenNetworkHandler(this);

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fund_etc_contract_account_open_activity);

		initFormViews();

		loadAccountInfo();
	}

	private void initFormViews() {
		companySpinner = (Spinner) findViewById(R.id.account_open_company);
		stockAccountSpinner = (Spinner) findViewById(R.id.account_open_stockaccount);
		typeSpinner = (Spinner) findViewById(R.id.account_open_type);
		cardTypeSpinner = (Spinner) findViewById(R.id.account_open_card_type);
		cardNoEdit = (EditText) findViewById(R.id.account_open_card_no);
		// The field cannot be typed into directly; its value is reachable through getCardNoEdit,
		// and input goes through the soft keyboard bound below.
		cardNoEdit.setEnabled(false);
		mobileEdit = (EditText) findViewById(R.id.account_open_mobile);
		mobileEdit.setEnabled(false);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// secondSoftKeyboard is an inherited field; binding it to the scroll view lets it scroll
		// the form while the two bound fields are edited.
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(sv);
		secondSoftKeyboard.bindEditText(cardNoEdit);
		secondSoftKeyboard.bindEditText(mobileEdit);

		ArrayAdapter<String> companyAdapter
			= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[] { "[99]沪市TA" });
		companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		companySpinner.setAdapter(companyAdapter);

		// Only the accounts under key "1" are listed. If the session has no such entry, the list
		// is empty.
		List<String> shStockCodeList = (List<String>) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getExchangeAccounts().get("1");
		if (shStockCodeList == null)
			shStockCodeList = new ArrayList<String>();
		// Copied into an array because this ArrayAdapter constructor takes an array; an empty list
		// gives a spinner with no selected item.
		String[] shStockCodes = new String[shStockCodeList.size()];
		for (int i = 0; i < shStockCodeList.size(); i++) {
			shStockCodes[i] = shStockCodeList.get(i);
		}
		ArrayAdapter<String> stockAdapter
			= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, shStockCodes);
		stockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stockAccountSpinner.setAdapter(stockAdapter);

		ArrayAdapter<String> typeAdapter
			= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[] { "首次开户", "新增开户" });
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);

		ArrayAdapter<String> cardTypeAdapter
			= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, institutionNames);
		cardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(cardTypeAdapter);
		// With the spinner disabled, the selection stays at position 0 ("身份证", code "0") unless it
		// is changed through getCardTypeSpinner.
		cardTypeSpinner.setEnabled(false);
	}

	/**
	 * A progress indicator is shown once before both queries are sent to the same callback.
	 */
	private void loadAccountInfo() {
		showProgress();
		TradeQuoteRequests.queryFundStatement(callback);
		queryUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			showConfirmDialog();
			break;
		default:
			break;
		}
	}

	private void queryUserInfo () {
		UserInfoQuery userInfoQuery = new UserInfoQuery();
		TradeQuoteRequests.sendTradeRequest(userInfoQuery, callback);
	}

	/**
	 * Company and stock account lines are added only when those spinners have a selected item. The
	 * remaining lines always follow in a fixed order.
	 */
	private void showConfirmDialog () {
		StringBuffer message = new StringBuffer();
		if (companySpinner.getSelectedItem() != null) {
			message.append("基金公司:").append(companySpinner.getSelectedItem().toString()).append("\n");
		}
		if (stockAccountSpinner.getSelectedItem() != null) {
			message.append("股东账号:").append(stockAccountSpinner.getSelectedItem().toString()).append("\n");
		}
		// These spinners always have an item. A stock account is sent in
		// submitOpenAccount only if one is selected.
		message.append("申请类别:").append(typeSpinner.getSelectedItem().toString()).append("\n")
			.append("证件类别:").append(cardTypeSpinner.getSelectedItem().toString()).append("\n")
			.append("证件号码:").append(cardNoEdit.getText().toString()).append("\n")
			.append("联系电话:").append(mobileEdit.getText().toString()).append("\n");

		new AlertDialog.Builder(this)
			.setTitle(R.string.tradeconfirm_dialog_title)
			.setMessage(message.toString())
			.setPositiveButton("确定", new ConfirmDialogClickListener(this))
			.setNegativeButton("取消", new CloseDialogListener(this))
			.setIcon(android.R.drawable.ic_menu_agenda).show();
	}

	/**
	 * The card type code and card number are each set twice, once as the ID fields and once as the
	 * contact ID fields. The application type is sent as its position: "首次开户" gives "0" and "新增开户"
	 * gives "1".
	 */
	private void submitOpenAccount () {
		showProgress();

		FundPeripheryOpenAccount openAccount = new FundPeripheryOpenAccount();
		// The entry in institutionCodes at the spinner position is sent. For example,
		// "营业执照" at index 2 sends "2", and index 5 sends "C".
		openAccount.setIdKind(institutionCodes[cardTypeSpinner.getSelectedItemPosition()]);
		openAccount.setIdNo(cardNoEdit.getText().toString());
		openAccount.setFundCompany(FundEtcContractAccountOpenActivity.fundCompanyCode);
		openAccount.setContidtype(institutionCodes[cardTypeSpinner.getSelectedItemPosition()]);
		openAccount.setContidno(cardNoEdit.getText().toString());
		openAccount.setActionIn(String.valueOf(typeSpinner.getSelectedItemPosition()));
		if (stockAccountSpinner.getSelectedItem() != null) {
			openAccount.setShstockAccount(stockAccountSpinner.getSelectedItem().toString());
		}
		openAccount.setPhonecode(mobileEdit.getText().toString());

		// The client name fills both the client name and the contact, and the mobile number fills
		// both the mobile and the contact mobile.
		if (null != userInfo) {
			openAccount.setAddress(userInfo.getAddress());
			openAccount.setClientName(userInfo.getClientName());
			openAccount.setClientType(userInfo.getOrganProp());
			openAccount.setZipcode(userInfo.getZipcode());
			openAccount.setEMail(userInfo.getEMail());
			openAccount.setContact(userInfo.getClientName());
			openAccount.setMobiletelephone(userInfo.getMobiletelephone());
			openAccount.setContactMobile(userInfo.getMobiletelephone());
		}

		TradeQuoteRequests.sendTradeRequest(openAccount, callback);
	}

	/**
	 * These static helpers give other classes access to private fields and methods of a given
	 * activity instance.
	 */
	public static Button getOkButton(FundEtcContractAccountOpenActivity activity) {
		return activity.okButton;
	}

	/**
	 * Stores the query and returns it unchanged.
	 */
	public static UserInfoQuery setUserInfo(FundEtcContractAccountOpenActivity activity, UserInfoQuery query) {
		activity.userInfo = query;
		return query;
	}

	public static UserInfoQuery getUserInfo(FundEtcContractAccountOpenActivity activity) {
		return activity.userInfo;
	}

	public static EditText getMobileEdit(FundEtcContractAccountOpenActivity activity) {
		return activity.mobileEdit;
	}

	public static Spinner getCardTypeSpinner(FundEtcContractAccountOpenActivity activity) {
		return activity.cardTypeSpinner;
	}

	public static EditText getCardNoEdit(FundEtcContractAccountOpenActivity activity) {
		return activity.cardNoEdit;
	}

	/**
	 * Shows progress again and resends both the statement and the user info queries.
	 */
	public static void loadAccountInfoFor(FundEtcContractAccountOpenActivity activity) {
		activity.loadAccountInfo();
	}

	/**
	 * Returns the fixed fund company code.
	 */
	public static String getFundCompanyCode() {
		return fundCompanyCode;
	}

	/**
	 * Returns the shared code array itself, so callers can change it.
	 */
	public static String[] getInstitutionCodes() {
		return institutionCodes;
	}

	public static void submitOpenAccountFor (FundEtcContractAccountOpenActivity activity) {
		activity.submitOpenAccount();
	}
}
