/*
 * Moves collateral securities between a common account and a margin credit account, in the submit
 * or return direction chosen by the "dbw" intent extra. Lookup results reach handleStockQuery,
 * handleCrossSysStocks and handleStockPacket through the static pass-throughs at the bottom of the
 * class. These handlers set exchangeType, the stock name, the seat and fund-account views and the
 * two account spinners that the submit packets later read. The "margin_guarantee_submit" config
 * value (mode) picks the follow-up query and whether the counterparty account and seat are typed
 * by hand (mode 2) or chosen from a spinner. In the submit direction the securities are frozen
 * first, and saveSerialNo must run before onSerialSaved so the guarantee packet carries the freeze
 * serial number; the return direction sends the guarantee packet directly.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.Activity;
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
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ButtonClickListener2;
import unnamed.CounterpartySpinnerListener;
import unnamed.DanBWDActivityHolder;
import unnamed.StockAccountSpinnerListener;
import unnamed.StockCodeInputCallback;
import unnamed.AccountInfo;
import unnamed.NetworkGateway;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;
import unnamed.InputValidator;
import unnamed.DecimalTextWatcher;

public class DanBWDActivity extends TradeAbstractActivity {

	/**
	 * Freeze serial number stored by saveSerialNo; submitGuarantee attaches it only when
	 * non-blank, and submitUnfreeze sends it as is.
	 */
	private String serialNo;
	/**
	 * Stock being moved; validateInput refuses to submit while this is null, so applyStockInfo and
	 * clearStock decide whether submission is possible.
	 */
	private StockInfo stockInfo;
	private Spinner stockAccountSpinner;
	private Spinner counterpartySpinner;
	private EditText codeEdit;
	private TextView nameText;
	private TextView fundAccountText;
	private TextView seatNoText;
	private EditText amountEdit;
	private Button okButton, resetButton;
	private TableRow seatNoRow, comStockAccountRow;
	/**
	 * Maps a holding's display account text to its enable amount; it is cleared and rebuilt on
	 * every holdings result.
	 */
	private HashMap<String, String> amountMap;
	private int selectedIndex = 0;
	private String seatNo;
	private EditText comStockAccountEdit, comSeatNoEdit;
	private AccountInfo accountInfo;
	/**
	 * Exchange type of the last matched stock; it drives the spinner selection, the packets and
	 * the mode-2 row visibility.
	 */
	private String exchangeType;
	/**
	 * True for the submit direction and false for the return direction; it selects the title, the
	 * freeze step, the GhType value and which spinner a holdings result updates.
	 */
	private boolean isSubmit = false;
	/**
	 * Config value read once in initViews; getSubmitMode rereads the same key each time it is
	 * called.
	 */
	private int mode;
	private Map<String, String> extraMap = null;
	private boolean loading = false;
	private boolean pendingReset = false;
	private boolean backEnabled = true;
	private int amount;
	
	/**
	 * Reads the same "margin_guarantee_submit" value as mode, but through a fresh config lookup on
	 * each call.
	 */
	private int getSubmitMode(){
 		return	WinnerApplication.getInstance().getConfigService().getTimeout("margin_guarantee_submit");
	}
	
	/**
	 * Must run after setContentView, because every findViewById here needs the inflated layout.
	 */
	private void bindViews() {

		stockAccountSpinner = (Spinner) findViewById(R.id.myStockAccountSp);
		nameText = (TextView) findViewById(R.id.name_tv);
		codeEdit = (EditText) findViewById(R.id.code_et);
		fundAccountText = (TextView) findViewById(R.id.duiFangZiJinAccount);
		counterpartySpinner = (Spinner) findViewById(R.id.duiFangGuDongAccount);
		seatNoText = (TextView) findViewById(R.id.duiFangXiWei);
		amountEdit = (EditText) findViewById(R.id.shuLiang);
		okButton = (Button) findViewById(R.id.ok_button);
		resetButton = (Button) findViewById(R.id.reset_button);
		comStockAccountEdit = (EditText) findViewById(R.id.com_stockaccoutn_et); // 对方股东代码
		seatNoRow = (TableRow) findViewById(R.id.input_com_seat_no_row); //对方席位
		comStockAccountRow = (TableRow) findViewById(R.id.com_stock_account);//对方股东代码
		comSeatNoEdit = (EditText) findViewById(R.id.com_seat_no_et);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard is tied to the scroll view and to the code and amount inputs; in
		// mode 2 the two manual counterparty inputs are bound as well.
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(sv);
		secondSoftKeyboard.bindEditText(codeEdit);
		secondSoftKeyboard.bindEditText(amountEdit);

		/**
		 * 模式2下手工输入对方股东代码和席位
		 */
		
		if (getSubmitMode() == 2) {
			counterpartySpinner.setVisibility(View.GONE);
			comStockAccountEdit.setVisibility(View.VISIBLE);
			seatNoRow.setVisibility(View.VISIBLE);

			secondSoftKeyboard.bindEditText(comStockAccountEdit);
			secondSoftKeyboard.bindEditText(comSeatNoEdit);
		} else {
			counterpartySpinner.setVisibility(View.VISIBLE);
			comStockAccountEdit.setVisibility(View.GONE);
			seatNoRow.setVisibility(View.GONE);
		}

		// The selection listeners are attached after the visibility setup; they are also attached
		// in mode 2, even though the counterparty spinner is hidden there.
		counterpartySpinner
				.setOnItemSelectedListener(new CounterpartySpinnerListener(this));
		stockAccountSpinner.setOnItemSelectedListener(new StockAccountSpinnerListener(
				this));
	}

	private void setupListeners() {
		// Fills the spinners before any code listener is attached, so the first lookup result
		// already finds an adapter to select in.
		loadSpinners(true);
		DecimalTextWatcher watcher = new DecimalTextWatcher(1, 6);
		watcher.setTextChangeListener(new StockCodeInputCallback(this));
		codeEdit.addTextChangedListener(watcher);
		okButton.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
	}

	private	View.OnClickListener	clickListener= new ButtonClickListener2(this);
	private	Handler					handler	= new DanBWDActivityHolder(this);

	public boolean isBackEnabled() {
		return backEnabled;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The "dbw" extra defaults to false, which makes the return direction the default.
		isSubmit = getIntent().getBooleanExtra("dbw", false);
		mode = WinnerApplication.getInstance().getConfigService().getTimeout("margin_guarantee_submit");
		// Any non-zero mode turns off back navigation, as reported by isBackEnabled.
		if (mode != 0) {
			backEnabled = false;
		}
		// The linked account supplies the common-account side (password, branch, client id,
		// session and exchange accounts), while getCurrentAccount supplies the credit side.
		accountInfo = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount();
		setContentView(R.layout.trade_securitiesmargin_dbw_activity);
		bindViews();
		// Views are bound before the base initViews runs. The account and mode fields are set
		// earlier still, because setupListeners, through loadSpinners, reads both.
		super.initViews(savedInstanceState);
		amountMap = new HashMap<String, String>();

		setupListeners();
	}

	@Override
	public CharSequence getAppTitle() {
		if(isSubmit)
			return getResources().getString(R.string.rr_dbwdtj);
		else
			return getResources().getString(R.string.rr_dbwdfh);
	}
	
	/**
	 * 提交证券冻结
	 */
	private void submitFreeze() {
		// Validation runs before showProgress, so a rejected input never leaves a progress
		// indicator showing.
		if(!validateInput()) {
			return;
		}
        showProgress();
		SecuCreditFreezePacket packet = new SecuCreditFreezePacket();
        packet.setFundAccount(fundAccountText.getText().toString());
        packet.setPassword(accountInfo.getPassword());
        packet.setBranchNo(accountInfo.getBranchNo());
        packet.setClientId(accountInfo.getClientId());
        // In mode 2 the counterparty stock account comes from the hand-typed field; in other modes
        // it is the selected counterparty spinner text after its prefix is stripped.
        packet.setStockAccount(getSubmitMode() == 2 ? comStockAccountEdit.getText().toString()
                : getSelectedAccount(counterpartySpinner));
        
        packet.setExchangeType(exchangeType);
        packet.setStockCode(codeEdit.getText().toString());
        packet.setOccurAmount(amountEdit.getText().toString());        
        packet.setSessionNo((String) accountInfo.getAttributes().get("SessionNo"));
        // The valid date is the "init_date" attribute of the current account, not of the linked
        // account.
        packet.setValidDate((String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes()
                .get("init_date"));
        packet.setInfoByParam("UserCode",(String) accountInfo.getAttributes().get("UserCode"));
        packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getConfigService().getValue("entrust_way_secu"));
        packet.setInfoByParam("op_station", WinnerApplication.getInstance().getPreferences().getUserTelephone());
        // The reply goes to the handler; a successful freeze is expected to lead to saveSerialNo
        // and onSerialSaved.
        NetworkGateway.sendTradePacket(packet, handler, false);
	}

	private void clearAmount() {
		amountEdit.setText("");
	}

	/**
	 * Clears the name and amount and rebuilds both spinners, but keeps the code and stockInfo.
	 */
	private void resetAmount() {
		nameText.setText("");
		amountEdit.setText("");
		loadSpinners(true);
	}

	/**
	 * Full clear used after a failed holdings lookup: the code, name, amount and stockInfo are
	 * wiped, and in mode 2 the manual account and seat are wiped too.
	 */
	private void resetForm() {
		nameText.setText("");
		codeEdit.setText("");
		amountEdit.setText("");
		stockInfo = null;
		stockInfo	=	null;
        codeEdit.requestFocus();
        if(getSubmitMode() == 2){
        	this.comStockAccountEdit.setText("");
        	this.comSeatNoEdit.setText("");
        }
	}

	/**
	 * Checks run in a fixed order, and only the first failure is reported: an empty code gives a
	 * toast, a missing stockInfo gives a status message, and a non-zero InputValidator result is
	 * shown as a string resource. The method returns true only when all three pass.
	 */
	private boolean validateInput() {

		boolean result = false;

		if (TextUtils.isEmpty(codeEdit.getText())) {
			showToastRes(R.string.codeisnull);
		} else if (stockInfo == null) {
			showStatusMessage("无此证券代码！");
		} else {
			int err = InputValidator.validateAmount(amountEdit.getText()
					.toString());
			if (err != 0) {
				showToastRes(err);
			} else {
				result = true;
			}
		}
		return result;
	}

	private void submitGuarantee() {
		if(!validateInput()) {
			return;
		}

		WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		// The credit fields come from the current account, and the common fields come from
		// accountInfo.
		MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket();
		TradeQuoteRequests.applyLoginParams(packet);
	 	packet.setStockCode(stockInfo.getStockCode());
		packet.setExchangeType(exchangeType);
		packet.setStockAccountCrdt(getSelectedAccount(stockAccountSpinner));
		packet.setOccurAmount(amountEdit.getText().toString());

		// A blank serial is left off, so the return direction, which never freezes, sends no
		// serial.
		if (serialNo != null && serialNo.trim().length() > 0) {
			packet.setSerialNo(serialNo);
		}

		packet.setClientIdCrdt(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getClientId());
		// The credit seat is looked up for the account selected in the credit stock-account
		// spinner.
		packet.setSeatNoCrdt(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getSeatNo(
				getSelectedAccount(stockAccountSpinner)));
		packet.setBranchNoCrdt(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getBranchNo());
		packet.setFundAccountComm(fundAccountText.getText().toString());
		if(getSubmitMode() == 2){
			// In mode 2 an empty common stock account is accepted only for exchange types "1" and
			// "D", which are the types whose manual rows handleStockQuery hides; any other
			// exchange shows a dialog and stops before showProgress.
			if(comStockAccountEdit.getText().toString().trim().length()<=0) {
				if(exchangeType.equals("1") || exchangeType.equals("D")){
				
				}else{
				 	LicenseUtil.showDialogOnMainThread(this, "普通股东账号不能为空!");
					return;
				}
					
			}
			packet.setStockAccountComm(comStockAccountEdit.getText().toString());
			packet.setSeatNoComm(comSeatNoEdit.getText().toString());
		}else{
			packet.setStockAccountComm(getSelectedAccount(counterpartySpinner));
			packet.setSeatNoComm(seatNoText.getText().toString());
		}
		packet.setClientIdComm(accountInfo.getClientId());
		packet.setBranchNoComm(accountInfo.getBranchNo());
		packet.setOpStation(WinnerApplication.getInstance().getPreferences().getUserTelephone());

		// GhType "1" is sent for the submit direction and "2" for the return direction.
		if (isSubmit) {
			packet.setGhType("1");
		} else {
			packet.setGhType("2");
		}

		showProgress();
		NetworkGateway.sendTradePacket(packet, handler, false);
	}

	/**
	 * Runs with no input validation; it sends serialNo as stored, and canUnfreeze is the available
	 * check for a non-blank serial.
	 */
	private void submitUnfreeze() {
		SecuCreditUnfreezePacket packet = new SecuCreditUnfreezePacket();
		packet.setSerialNo(serialNo);
	 	packet.setCancelAmount(amountEdit.getText().toString());
		packet.setOccurDate((String) WinnerApplication.getInstance()
				.getDataHandler().getCurrentAccount().getAttributes().get("init_date"));
		packet.setFundAccount(fundAccountText.getText().toString());
		packet.setPassword(accountInfo.getPassword());
		packet.setBranchNo(accountInfo.getBranchNo());
		packet.setClientId(accountInfo.getClientId());
		packet.setSessionNo((String) accountInfo.getAttributes().get("SessionNo"));
		packet.setInfoByParam("UserCode", (String) accountInfo.getAttributes().get(
				"UserCode"));
		packet.setInfoByParam(
				"op_entrust_way",
				WinnerApplication.getInstance().getConfigService()
						.getValue("entrust_way_secu"));
		packet.setInfoByParam("op_station", WinnerApplication.getInstance()
				.getPreferences().getUserTelephone());
		NetworkGateway.sendTradePacket(packet, handler, false);
	}
	
	/**
	 * Spinner items are display strings such as "label-account", built in fillSpinnerFromPairs or
	 * handleStockQuery; the selected text passes through stripAccountPrefix before going into a
	 * packet.
	 */
	private String getSelectedAccount(Spinner spinner){
		String text = (String) spinner.getSelectedItem();
		return TradeAccountHelper.stripAccountPrefix(text);
	}

	/**
	 * The stockCode argument is not read. The method selects the first entry whose exchange type
	 * equals exchangeType, and this works because stockAccountSpinner was filled by loadSpinners
	 * from the same display entries, so positions line up. If nothing matches, the selection is
	 * unchanged.
	 */
	protected void selectExchangeAccount(String stockCode) {

		CharSequence[][] sms = WinnerApplication.getInstance().getDataHandler()
				.getCurrentAccount().getDisplayEntries();
		if (sms != null) {
	 		for (int i = 0; i < sms[0].length; i++) {
				if (sms[0][i].equals(exchangeType)) {
	 				stockAccountSpinner.setSelection(i);
					break;
				}
			}
		}
	}

 	
	public static void showAlertDialog(Activity context, String content) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("温馨提示");
		builder.setPositiveButton(R.string.dialog_ok_btn_text, null);
		builder.setCancelable(false);
		builder.setMessage(content);
		builder.show();
	}

	/**
	 * Applies a lookup result. A null result is replaced by a placeholder StockInfo holding only
	 * the typed code, so validateInput's null check passes. A stock of kind 0 is set to null with
	 * the index message, so validateInput rejects it.
	 */
	private void applyStockInfo(StockInfo newStockInfo) {
		stockInfo = newStockInfo;

		String stockCode = codeEdit.getText().toString();
		selectExchangeAccount(stockCode);

		amountEdit.setText("");
		clearAmount();

		if (stockInfo == null) {
 			nameText.setText("");
			showStatusMessage("股票代码在行情服务器中不存在,请确认!");
			stockInfo = new StockInfo();
			stockInfo.setStockCode(stockCode);
 		} else {
			nameText.setText(stockInfo.getStockName());
			if (stockInfo.getKind() == 0) {
 				showStatusMessage("" + "指数不能进行买卖,请重新输入!");
				stockInfo = null;
				clearAmount();
			}
		}
	}

	/**
	 * Only the first row whose code equals the typed code is used. A row with a blank name or
	 * exchange type is treated as unknown, and the method then returns right after
	 * applyStockInfo(null).
	 */
	private void handleStockQuery(MacsStockExQuery packet) {
		if (packet.getRowCount() > 0) {
			for (int i = 0; i < packet.getRowCount(); i++) {
				packet.setIndex(i);
				if (codeEdit.getText().toString()
						.equals(packet.getStockCode())) {
					StockInfo stockInfo = new StockInfo(
							packet.getStockCode(),
							(short) packet.getStockType());
					stockInfo.setStockName(packet.getStockName());
					nameText.setText(packet.getStockName());
					// Despite its name, changed is true when the new exchange type equals the
					// previous one, and in that case the counterparty spinner is not refilled.
					boolean changed = false;
					String tmp = packet.getExchangeType();
					if (tmp.length() > 0) {
						if (tmp.equals(exchangeType)) {
							changed = true; // 交易所类别与上次相同
						}
					}
					exchangeType = tmp;
					if (packet.getStockName().trim().length() <= 0
							|| exchangeType.trim().length() <= 0) {
						applyStockInfo((StockInfo) null);
						return;
					}
					applyStockInfo(stockInfo);
					Map<String, List<String>> map = accountInfo.getExchangeAccounts();
					WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount().getDisplayEntries();
					// Modes 0 and 4 and other values outside 1–3 build the counterparty list from
					// the linked account's exchange accounts; modes 1 and 3 query cross-system
					// seat info; mode 2 only toggles the manual rows.
					if (mode != 1 && mode != 3 && mode != 2) {
						// 股东账号尚未取得时先查询
						if ((mode == 0 || mode == 4)
								&& (map == null || map.size() == 0)) {
							TradeQuoteRequests.queryHolder(handler, accountInfo);
							return;
						}
						Set<String> keys = map.keySet();
						Iterator<String> it = keys.iterator();
						ArrayList<String> set1 = new ArrayList<String>();
						boolean found = false;
						while (it.hasNext()) {
							String key = it.next().toString();
							List<String> set2 = map.get(key);
							// For example, if the key "1" has the accounts [A1, A2], the seat view
							// shows the seat of A1, and the list gets "label-A1" and "label-A2",
							// where label is getMarketLabel("1").
							if (key.equals(exchangeType)) {
								if (!found) {
									seatNo = accountInfo.getSeatNo(set2.get(0));
									seatNoText.setText(seatNo);
									fundAccountText.setText(accountInfo.getFundAccount());
									found = true;
								}
								for (String n : set2) {
									set1.add(LicenseUtil.getMarketLabel((CharSequence) key) + "-" + n);
								}
							}
						}

						// When no exchange-account key matches the stock's exchange, the
						// counterparty spinner, the seat and the assure-info query are all left
						// untouched.
						if (!found) {
							showStatusMessage("该股票找不到对应股东账号！");
							return;
						}

						if (!changed) {
							fillSpinner(set1, counterpartySpinner, false);
						}

						if (mode == 0) {
							queryAssureInfo(codeEdit.getText().toString());
						} else if (mode == 1) {
							if (isSubmit) {
								TradeQuoteRequests.queryCorssSysStocks(handler, exchangeType,
										getSelectedAccount(counterpartySpinner),
										this.stockInfo.getStockCode());
							} else {
								TradeQuoteRequests.queryMarginStock(handler,
										this.stockInfo.getStockCode());
							}
						}
					} else if (mode == 1
							|| mode == 3) {
						CharSequence[][] sms = WinnerApplication.getInstance()
								.getDataHandler().getCurrentAccount().getDisplayEntries();
						
						// Position N of stockAccountSpinner maps to sms[1][N], because
						// loadSpinners built that spinner from the same arrays.
						String stockAccount = sms[1][stockAccountSpinner.getSelectedItemPosition()].toString();
						TradeQuoteRequests.queryCorssSysSeatInfo(handler,
								WinnerApplication.getInstance().getDataHandler().getCurrentAccount(),
								exchangeType, stockAccount);
					}
					else if (mode == 2) {
						// Exchange types "1" and "D" hide the manual common-account and seat rows,
						// matching the empty-account exception in submitGuarantee.
						if (exchangeType.equals("1")
								|| exchangeType.equals("D")) {
							comStockAccountRow.setVisibility(View.GONE);// 普通股东代码
							seatNoRow.setVisibility(View.GONE);
						} else {
							comStockAccountRow.setVisibility(View.VISIBLE);// 普通股东代码
							seatNoRow.setVisibility(View.VISIBLE);
						}
					}
					return;
				}
			}
		} else {
			// Reported only when the result has no rows at all; rows that exist but don't match
			// the typed code end silently.
			showStatusMessage("查找股票代码失败");
		}
	}

	
	/**
	 * Keeps only the rows for the typed code. In the submit direction each row's account is
	 * labelled with the market found by findAccountForStock and offered in the counterparty
	 * spinner; in the return direction it uses getAccountDisplayName and goes to the credit
	 * spinner. Each display text maps to its enable amount.
	 */
	private void handleCrossSysStocks(MarginCorssSysStocksQuery packet) {
		amountMap.clear();
		boolean hasHolding = false;
		String stockCode = codeEdit.getText().toString();
		String stockName = nameText.getText().toString();
		if (packet != null && packet.getRowCount() > 0) {
			int nCount = packet.getRowCount();

			ArrayList<String> tmp = new ArrayList<String>();
			for (int i = 0; i < nCount; i++) {
				packet.setIndex(i);
				if (packet.getStockCode().equals(stockCode)) {
					hasHolding = true;
					String amount = packet.getEnableAmount();
					String stockAccount = packet.getStockAccount();
					String display;
					if (isSubmit){
						display = LicenseUtil.getMarketLabel((CharSequence) findAccountForStock(stockAccount)) + "-" + stockAccount;
					}else{
						display	=	TradeAccountHelper.getAccountDisplayName(stockAccount);
					}
					tmp.add(display);
					amountMap.put(display, amount);
				}

			}
			if (tmp.size() > 0) {
				if (isSubmit) {
					selectInSpinner(tmp, counterpartySpinner);
				} else {
					selectInSpinner(tmp, stockAccountSpinner);
				}
			} else {
				// Reached only with no matching rows, so hasHolding is false and the dialog resets
				// the form.
				showNoHoldingDialog(hasHolding, stockCode, stockName);
				// 显示错误提示信息
			}
		} else {
			showNoHoldingDialog(hasHolding, stockCode, stockName);
			// 显示错误提示信息
		}
	}
	
	/**
	 * Same flow as handleCrossSysStocks, except that the raw stock account, with no label, is both
	 * the list entry and the amountMap key.
	 */
	private void handleStockPacket(QueryStockPacket packet) {
		amountMap.clear();
		boolean hasHolding = false;
		String stockCode = codeEdit.getText().toString();
		String stockName = nameText.getText().toString();
		if (packet != null && packet.getRowCount() > 0) {
	 		int nCount = packet.getRowCount();

			ArrayList<String> tmp = new ArrayList<String>();
			for (int i = 0; i < nCount; i++) {
				packet.setIndex(i);
			 	if (packet.getStockCode().equals(stockCode)) {
					hasHolding = true;
					String amount = packet.getEnableAmount();
					String searchKey = packet.getStockAccount();
					tmp.add(searchKey);
					amountMap.put(searchKey, amount);
				}

			}
			if (tmp.size() > 0) {
				if (isSubmit) {
					selectInSpinner(tmp, counterpartySpinner);
				} else {
	 				selectInSpinner(tmp, stockAccountSpinner);
				}
			} else {
				showNoHoldingDialog(hasHolding, stockCode, stockName);
				// 显示错误提示信息
			}
		} else {
			showNoHoldingDialog(hasHolding, stockCode, stockName);
			// 显示错误提示信息
		}
	}
	
	private void fillSpinner(ArrayList<String> msgs, Spinner spinner) {
		fillSpinner(msgs, spinner, true);
	}
	
	/**
	 * With formatKey set, each entry passes through getAccountDisplayName; otherwise the strings
	 * are used as given. Either way the spinner gets a new adapter, which replaces the previous
	 * items and selection.
	 */
	private void fillSpinner(ArrayList<String> msgs, Spinner spinner, boolean formatKey) {
		CharSequence[] items = new CharSequence[msgs.size()];

		for (int i = 0; i < msgs.size(); i++) {
			if(formatKey){
				items[i] = TradeAccountHelper.getAccountDisplayName(msgs.get(i));
			}else{
				items[i]	=	msgs.get(i);
			}
		}
		
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
	
	/**
	 * The credit spinner is always rebuilt from the current account. The counterparty spinner is
	 * rebuilt from the linked account only in modes 0 and 4; other modes leave it to the lookup
	 * handlers. The withPrompt argument is not read.
	 */
	private void loadSpinners(boolean withPrompt) {
		
		CharSequence[][] sms =  WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
				.getDisplayEntries();
		fillSpinnerFromPairs(sms, stockAccountSpinner);
		if (mode == 0 || mode == 4) {
			CharSequence[][] commonAccounts = accountInfo.getDisplayEntries();
			fillSpinnerFromPairs(commonAccounts, counterpartySpinner);
		}
	}

	/**
	 * The dialog is built in every case but shown only when hasHolding is false; showing it also
	 * clears the form and moves focus back to the code input.
	 */
	private void showNoHoldingDialog(boolean hasHolding,String stockCode,String stockName){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String msg = "";
		
		if (isSubmit) {
			msg = "代码为:" + stockCode + "的股票 " + stockName + " 当前没有持仓,不能做担保提交!";
		} else {
			msg = "代码为:" + stockCode + "的股票 " + stockName + " 当前没有持仓,不能做担保返还!";
		}

		builder.setTitle("温馨提示");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage(msg);
		builder.setNegativeButton("确定", null);
		builder.setCancelable(false);
		if(!hasHolding) {
			builder.show();

			resetForm();
			codeEdit.requestFocus();
			codeEdit.requestFocusFromTouch();
		}
	}
	
	/**
	 * sms[0] holds exchange types and sms[1] holds accounts at the same positions, so sms[1] must
	 * be at least as long as sms[0]. For example, the pair ("1", "A1") becomes "label-A1". A null
	 * array leaves the spinner unchanged.
	 */
	private void fillSpinnerFromPairs(CharSequence[][] sms, Spinner spinner) {
		if (sms != null) {
	 		int nCount = sms[0].length;
			CharSequence[] items = new CharSequence[nCount];
			for (int i = 0; i < nCount; i++) {
				items[i] = LicenseUtil.getMarketLabel(sms[0][i])
						.toString()
						+ "-" + sms[1][i];
			}

			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					this, android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
	}

	/**
	 * A spinner with no adapter is filled from tmp. Otherwise, each tmp entry is compared with the
	 * text after the dash of each item, and the first matching item is selected; because the loop
	 * goes through all of tmp, the last tmp entry that matches decides the final selection.
	 */
	private void selectInSpinner(ArrayList<String> tmp, Spinner spinner) {
		if (spinner != null) {
			if (spinner.getAdapter() == null) {
				if (isSubmit) {
					fillSpinner(tmp, spinner);
				} else {
					fillSpinner(tmp, spinner);
				}
			} else {
				for (String s : tmp) {
					int count = spinner.getAdapter().getCount();
					for (int i = 0; i < count; i++) {
						String v = (String) spinner.getAdapter().getItem(i);
						if (s.equals(LicenseUtil.getCodeAfterDash(v))) {
							spinner.setSelection(i);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the assure-info query in mode 0 for the typed code, using the exchange type just set
	 * by handleStockQuery.
	 */
	private void queryAssureInfo(String stockCode) {
		MarginSecuAssureInfoQuery secuAssureInfoQuery = new MarginSecuAssureInfoQuery();
		secuAssureInfoQuery.setStockCode(stockCode);
		secuAssureInfoQuery.setExchangeType(exchangeType);
		TradeQuoteRequests.sendSecuAssureInfo(secuAssureInfoQuery, handler);
	}

	/**
	 * Returns the first exchange-type key whose account list contains stockAccount, or null when
	 * no list contains it or the map is empty.
	 */
	private String findAccountForStock(String stockAccount) {
 		Map<String, List<String>> map = accountInfo.getExchangeAccounts();
		if (map.size() > 0) {
			Set<String> keys = map.keySet();
			Iterator<String> it = keys.iterator();
			while (it.hasNext()) {
				String key = it.next().toString();
				List<String> set2 = map.get(key);
				if (set2 != null && set2.size() > 0) {

					boolean found = false;

					Iterator<String> it2 = set2.iterator();
					while (it2.hasNext()) {
						String tmp = it2.next();
						if (stockAccount.equals(tmp)) {
							found = true;
							break;
						}
					}
					if (found) {
						return key;
					}
				}
			}

		}
		return null;
	}

	/**
	 * Static pass-throughs that give helper objects created with this activity, such as the
	 * handler and listeners, access to its private state and steps.
	 */
	public static void resetInput(DanBWDActivity a) { a.resetForm(); }
	public static void resetForm(DanBWDActivity a) { a.resetForm(); }
	/** 提交前总要校验代码与数量 */
	public static boolean needsCheck(DanBWDActivity a) { return true; }
	public static boolean checkInput(DanBWDActivity a) { return a.validateInput(); }
	public static void setAmount(DanBWDActivity a, int amount) { a.amount = amount; }
	public static int getAmount(DanBWDActivity a) { return a.amount; }
	public static EditText getAmountEdit(DanBWDActivity a) { return a.amountEdit; }
	public static EditText getAmountInput(DanBWDActivity a) { return a.amountEdit; }
	public static void setAmountText(DanBWDActivity a, String text) { a.amountEdit.setText(text); }
	/** 担保品划转不另签协议，校验后直接提交 */
	public boolean isContractNeeded() { return false; }
	/**
	 * Shows the screen title, then the code line and the amount line, for example
	 * "title\n证券代码:600000\n数量:100".
	 */
	public static void showConfirmDialog(DanBWDActivity a) { showAlertDialog(a, a.getAppTitle() + "\n证券代码:" + a.codeEdit.getText() + "\n数量:" + a.amountEdit.getText()); }
	/** 提交担保品先冻结普通账户的证券，冻结流水号再随提交发出；返还直接提交 */
	public static void submitEntrust(DanBWDActivity a) { if (a.isSubmit) a.submitFreeze(); else a.submitGuarantee(); }
	/**
	 * Empty or null text is ignored, so an earlier status message stays on screen.
	 */
	public static void setStatusText(DanBWDActivity a, String text) { if (!TextUtils.isEmpty(text)) a.showStatusMessage(text); }
	public static StockInfo getStock(DanBWDActivity a) { return a.stockInfo; }
	public static StockInfo getSelectedStock(DanBWDActivity a) { return a.stockInfo; }
	public static void clearStock(DanBWDActivity a) { a.stockInfo = null; }
	public static void setStockName(DanBWDActivity a, String name) { a.nameText.setText(name); }
	public static Handler getHandler(DanBWDActivity a) { return a.handler; }
	public static void setAccountData(DanBWDActivity a, AccountInfo accountInfo) { a.accountInfo = accountInfo; }
	public static AccountInfo getAccountInfo(DanBWDActivity a) { return a.accountInfo; }
	public static String getExchangeType(DanBWDActivity a) { return a.exchangeType; }
	public static void setSeatNo(DanBWDActivity a, String seatNo) { a.seatNo = seatNo; }
	public static String getSeatNoText(DanBWDActivity a) { return a.seatNo; }
	public static TextView getSeatNoView(DanBWDActivity a) { return a.seatNoText; }
	public static TextView getFundAccountView(DanBWDActivity a) { return a.fundAccountText; }
	public static boolean isSubmitMode(DanBWDActivity a) { return a.isSubmit; }
	public static int getQueryType(DanBWDActivity a) { return a.mode; }
	/** 当前选中的对方股东账号（下拉框显示文字） */
	public static String getCurrentStockKey(DanBWDActivity a) { return (String) a.counterpartySpinner.getSelectedItem(); }
	/**
	 * A null key maps to null; otherwise the key passes through the same stripAccountPrefix used
	 * by getSelectedAccount.
	 */
	public static String findStockAccount(DanBWDActivity a, String key) { return key == null ? null : TradeAccountHelper.stripAccountPrefix(key); }
	/** 用查到的股东账号重填对方股东账号下拉框，原选中的账号仍在时保持选中 */
	public static void setStockAccounts(DanBWDActivity a, List<String> accounts, String key) {
		// The accounts are formatted with getAccountDisplayName. Because the loop does not stop at
		// the first match, the last item equal to key is the one selected; a null key selects
		// nothing.
		a.fillSpinner(new ArrayList<String>(accounts), a.counterpartySpinner);
		for (int i = 0; key != null && i < a.counterpartySpinner.getAdapter().getCount(); i++) {
			if (key.equals(String.valueOf(a.counterpartySpinner.getAdapter().getItem(i)))) {
				a.counterpartySpinner.setSelection(i);
			}
		}
	}
	public static void showStockPacket(DanBWDActivity a, QueryStockPacket packet) { a.handleStockPacket(packet); }
	public static void showStockExInfo(DanBWDActivity a, MacsStockExQuery packet) { a.handleStockQuery(packet); }
	public static void showCorssSysStocks(DanBWDActivity a, MarginCorssSysStocksQuery packet) { a.handleCrossSysStocks(packet); }
	/**
	 * Must be called before onSerialSaved, because submitGuarantee reads serialNo when it builds
	 * the packet.
	 */
	public static void saveSerialNo(DanBWDActivity a, String serialNo) { a.serialNo = serialNo; }
	/** 冻结成功拿到流水号后提交担保品 */
	public static void onSerialSaved(DanBWDActivity a) { a.submitGuarantee(); }
	/** 已冻结（有流水号）才能解冻 */
	public static boolean canUnfreeze(DanBWDActivity a) { return a.serialNo != null && a.serialNo.trim().length() > 0; }
	public static void unfreezeCollateral(DanBWDActivity a) { a.submitUnfreeze(); }
	public static void showDialog(DanBWDActivity a, String message) { showAlertDialog(a, message); }
}
