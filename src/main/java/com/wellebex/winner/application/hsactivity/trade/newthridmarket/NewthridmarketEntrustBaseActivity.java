/*
 * Drives a third-market entrust form: it binds the code, price and amount fields, maps the trade
 * mode in entrustType to label texts and to the entrustProp and entrustBs codes, and asks the
 * server for funds, quotes, shareholder accounts and sellable or buyable amounts. Every request is
 * sent with the shared handler, and handleResponse dispatches replies by function id to fill views
 * or fields. entrustType must be set before bindViews, and loadAccountSpinner must give the
 * spinner an adapter before selectAccount runs. Submitting validates the inputs and shows a
 * confirm dialog whose OK button receives the finished packet.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.AmountTextWatcher;
import unnamed.ButtonClickListener;
import unnamed.CloseDialogListener;
import unnamed.ConfirmEntrustListener2;
import unnamed.DecimalTextWatcher;
import unnamed.PriceTextWatcher;
import unnamed.ResponseHandler;
import unnamed.StockCodeCallback;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;
import unnamed.TradeType;

public class NewthridmarketEntrustBaseActivity extends TradeAbstractActivity {
	
	protected Spinner accountSpinner;
	public EditText stockCodeEdit;//股票代码
	public EditText priceEdit;//报价
	public EditText amountEdit;//数量
	public TextView stockNameView;//股票名称
	protected TextView usableMoneyView;//可用金额
	protected TextView buyableAmountView;//可买数量
	protected TextView priceLabel;//"意向价格" or "委托价格"
	protected TextView actionLabel;//买入，卖出
	protected TextView amountLabel;//"意向数量" or "委托数量"
	
	/**
	 * Trade mode, defaulting to HB; applyModeLabels, refreshAvailableAmount and getAppTitle all
	 * switch on it, so it must be changed before bindViews for the labels and codes to match.
	 */
	public TradeType entrustType = TradeType.HB;
	protected ImageButton priceMinusButton;
	protected ImageButton priceAddButton;
	protected ImageButton amountMinusButton;
	protected ImageButton amountAddButton;
	protected Button submitButton;
	protected Button clearButton;
		
	protected int flag = 0;
	/**
	 * Exchange type sent with the holder, sellable and buyable queries and matched against account
	 * market codes in selectAccount; showEntrustConfirm uses its own local "9" instead.
	 */
	protected String exchangeType = "9";
    protected String entrustProp;//委托方式 a:意向 b：定价 c确认 
	protected String entrustBs;//委托方向 :1:买入 2:卖出
	/**
	 * Last account found by selectAccount or by a holder-query reply; selectAccount returns it
	 * even when no spinner entry matches, so an earlier value carries over.
	 */
	protected String stockAccount;
	protected String seatNum;
	
	public  boolean enabled = true;
	protected boolean agreementTrade;
	
	public StockInfo stockInfo;
	/**
	 * Written into amountEdit by fillFromQuote whenever the quote row has a non-blank getYxsbsl
	 * value; the quoted figure itself is not used.
	 */
	private String defaultAmount = "30000";
		
	/**
	 * Looks up the form views, wires the four step buttons and the two action buttons to one
	 * shared click listener, applies the mode labels and binds the three edits to the soft
	 * keyboard. clickListener is a field initializer, so it already exists when this runs.
	 */
	protected void bindViews() {
		accountSpinner = (Spinner) findViewById(R.id.stockaccount_sp);
		stockCodeEdit = (EditText) findViewById(R.id.stockcode_et);
		stockNameView = (TextView) findViewById(R.id.stockname_tv);
		usableMoneyView = (TextView) findViewById(R.id.usablemoney_tv);
		priceEdit = (EditText) findViewById(R.id.price_et);
		buyableAmountView = (TextView) findViewById(R.id.kemaishuliang_tv);
		amountEdit = (EditText) findViewById(R.id.number_et);
		
		priceLabel = (TextView) findViewById(R.id.pricename_tv);
		actionLabel = (TextView) findViewById(R.id.kemainame_tv);
		amountLabel = (TextView) findViewById(R.id.numbername_tv);
		priceMinusButton = (ImageButton) findViewById(R.id.price_reduce_bt);
		priceMinusButton.setOnClickListener(clickListener);
		priceAddButton = (ImageButton) findViewById(R.id.price_add_bt);
		priceAddButton.setOnClickListener(clickListener);
		amountMinusButton = (ImageButton) findViewById(R.id.numberreduce_bt);
		amountMinusButton.setOnClickListener(clickListener);
		amountAddButton = (ImageButton) findViewById(R.id.numberadd_bt);
		amountAddButton.setOnClickListener(clickListener);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(clickListener);
		clearButton = (Button) findViewById(R.id.clear_button);
		clearButton.setOnClickListener(clickListener);
		
		applyModeLabels();
		
		priceEdit.addTextChangedListener(new PriceTextWatcher(this));
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		ScrollView sv = (ScrollView)findViewById(R.id.sv);
		secondSoftKeyboard.setScrollView(sv);
		secondSoftKeyboard.bindEditText(stockCodeEdit);
		secondSoftKeyboard.bindEditText(priceEdit);
		secondSoftKeyboard.bindEditText(amountEdit);
				
		DecimalTextWatcher code1 = new DecimalTextWatcher(1,6);
		code1.setTextChangeListener(new StockCodeCallback(this));
		stockCodeEdit.addTextChangedListener(code1);	
			
	}
	
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	/**
	 * Builds one spinner label per account from the current account's display entries, where row 0
	 * holds market codes and row 1 account numbers: rows {m1, m2} and {A1, B2} give two labels,
	 * each a market label plus "-" plus the account. When the entries are null the spinner is left
	 * with no adapter.
	 */
	protected void loadAccountSpinner(){
		CharSequence[][] cs = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		if(cs!=null) { 
		    // 集合对象
			CharSequence[] a = new CharSequence[cs[0].length];
		    for (int i = 0; i < a.length; i++) {
		        a[i] = LicenseUtil.getMarketLabel(cs[0][i])+"-"+cs[1][i];
		    }
			ArrayAdapter<CharSequence> aa = new ArrayAdapter<CharSequence>(this,R.layout.spinner_item_mktbuy, a);
		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    accountSpinner.setAdapter(aa);
		}
	}
	
	/**
	 * Sets the three label texts and the entrustProp/entrustBs pair: HS and HB use "a", OB and OS
	 * "b", IB and IS "c", with "1" for buys and "2" for sells; any other mode leaves them
	 * unchanged.
	 */
	protected void applyModeLabels(){
		// IB and IS set entrustProp "c" but refreshAvailableAmount sends no amount query for them.
		switch(entrustType){
		case HS:
			priceLabel.setText(R.string.xsb_yixiangjiage);
			actionLabel.setText(R.string.xsb_sell);
			amountLabel.setText(R.string.xsb_yixiangshuliang);
			entrustProp = "a";
			entrustBs = "2";
			break;
		case HB:
			priceLabel.setText(R.string.xsb_yixiangjiage);
			actionLabel.setText(R.string.xsb_buy);
			amountLabel.setText(R.string.xsb_yixiangshuliang);
			entrustProp = "a";
			entrustBs = "1";
			break;
		case OB:
			priceLabel.setText(R.string.xsb_weituojiage);
			actionLabel.setText(R.string.xsb_buy);
			amountLabel.setText(R.string.xsb_weituoshuliang);
			entrustProp = "b";
			entrustBs = "1";
			break;
		case OS:
			priceLabel.setText(R.string.xsb_weituojiage);
			actionLabel.setText(R.string.xsb_sell);
			amountLabel.setText(R.string.xsb_weituoshuliang);
			entrustProp = "b";
			entrustBs = "2";
			break;	
		case IB:
			priceLabel.setText(R.string.xsb_yixiangjiage);
			actionLabel.setText(R.string.xsb_buy);
			amountLabel.setText(R.string.xsb_yixiangshuliang);
			entrustProp = "c";
			entrustBs = "1";
			break;
		case IS:
			priceLabel.setText(R.string.xsb_yixiangjiage);
			actionLabel.setText(R.string.xsb_sell);
			amountLabel.setText(R.string.xsb_yixiangshuliang);
			entrustProp = "c";
			entrustBs = "2";
			break;
		default:
			break;
		}
	}
	
	/**
	 * Re-queries the amount line for the current code; a blank code does nothing. With no account
	 * from selectAccount it sends a holder query and stops, and the reply only stores the account
	 * without rerunning this method, so a later call is needed. HB and OB ask for the buyable
	 * amount, HS and OS for the sellable one, and IB and IS send nothing.
	 */
	public void refreshAvailableAmount(){
		final String stockCode = stockCodeEdit.getText().toString();
		if(isNotBlank(stockCode)){
			String stockAcc = selectAccount(exchangeType);
			if(null==stockAcc){
				queryShareholder(stockCode);
				return;
			}
			if(this.entrustType == TradeType.HB){
				queryBuyableAmount(stockAcc);	
			}
			else if(this.entrustType == TradeType.HS){
				querySellableAmount(stockAcc);	
			}
			else if(this.entrustType == TradeType.OB){
				queryBuyableAmount(stockAcc);	
			}
			else if(this.entrustType == TradeType.OS){
				querySellableAmount(stockAcc);	
			}
		}
	}
	
	//查股东账号
	public void queryShareholder(final String stockCode) {
		// The reply is parsed in the 407 branch of handleResponse, which keeps the first row's
		// seat number and account.
		QueryHolderPacket queryholder = new QueryHolderPacket();
		queryholder.setStockCode(stockCode);
		queryholder.setExgType(exchangeType);
		TradeQuoteRequests.sendTradeRequest(queryholder, handler);
	}
	
	//查询可用股数
    protected void querySellableAmount(String stockAcc){
    	// Always sends direction "2" whatever entrustBs holds, together with the mode's
    	// entrustProp; the reply is read in the 300 branch.
    	SellablePacket sellablePacket = new SellablePacket();
    	sellablePacket.setStockAccount(stockAcc);
    	sellablePacket.setExchangeType(exchangeType);
    	sellablePacket.setStockCode(stockCodeEdit.getText().toString());
    	sellablePacket.setEtstProp(entrustProp);
    	sellablePacket.setEtstBs("2");
    	TradeQuoteRequests.sendTradeRequest(sellablePacket, handler);
	}
    
  //查询可买数量
  	protected void queryBuyableAmount(String stockAcc){
  		// Skips the query while the price is empty, because the packet asks for the buyable amount
  		// at the typed price; the reply is read in the 301 branch.
  		String priceText = priceEdit.getText().toString();
  		if(priceText == null || priceText.length() == 0){
  			return;
  		}
		EntrustPricePacket packet = new EntrustPricePacket();
		packet.setStockAccount(stockAcc);
		packet.setExchangeType(exchangeType);
		packet.setStockCode(stockCodeEdit.getText().toString());
		packet.setEntrustPrice(priceEdit.getText().toString());
		packet.setEntrustProp(entrustProp);
		packet.setEntrustBs("1");
		TradeQuoteRequests.sendTradeRequest(packet, handler);
	}
  	
  //显示可买数量
  	protected void showEnableAmount(String enableAmount) {
  		// Shared by the sellable and buyable replies, so buyableAmountView shows whichever figure
  		// arrived last, formatted with scale 0.
  		String enableAmountText = LicenseUtil.formatScale(0, enableAmount);
  		buyableAmountView.setText(enableAmountText);
  	}

	
	/**
	 * Reads the trimmed code and the untrimmed price and amount, stops at the first validation
	 * failure, then builds the packet with the mode's prop and direction and the account from
	 * selectAccount. Nothing is sent here: the OK button's ConfirmEntrustListener2 holds the
	 * packet, and Cancel gets CloseDialogListener.
	 */
	public void showEntrustConfirm() {
		String stockCode = getStockCode();		
		String amount = amountEdit.getText().toString();		
		String price = priceEdit.getText().toString();		
		if (!validateEntrust(stockCode, price, amount)) {
			return;
		}	
		ThirdMarketEntrustPacket entrustPacket = new ThirdMarketEntrustPacket();
		entrustPacket.setExchangeType("9");
		entrustPacket.setStockCode(stockCode);
		entrustPacket.setEntrustAmount(amount);
		entrustPacket.setEntrustPrice(price);
		entrustPacket.setEntrustProp(entrustProp);
		entrustPacket.setEntrustBs(entrustBs);
		// This local shadows the field, so the account lookup here always uses "9" even if the
		// field was changed.
		String exchangeType = "9";
		String selectedAccount = selectAccount(exchangeType);
		entrustPacket.setStockAccount(selectedAccount);
		CloseDialogListener cl = new CloseDialogListener(this);
		ConfirmEntrustListener2 cel = new ConfirmEntrustListener2(this, entrustPacket);
		// The message lists account, code, price, amount and the mode title from getAppTitle, then
		// the closing question.
		String strEntrustInfo = "股东代码：" + selectedAccount
				+ "\n证券代码：" + stockCode + "\n" + "委托价格：" + price + "\n"
				+ "委托数量：" + amount;	
        String entrustType = "买卖方向：";
        entrustType += getAppTitle();
        strEntrustInfo += "\n" + entrustType;
        strEntrustInfo += "\n";
        strEntrustInfo += "\n确定要发出该委托吗?";
		AlertDialog.Builder builder = new AlertDialog.Builder(
		this);
		builder.setTitle(R.string.tradeconfirm_dialog_title);
		builder.setIcon(android.R.drawable.ic_menu_agenda);
		builder.setMessage(strEntrustInfo);
		builder.setPositiveButton(
		R.string.dialog_ok_btn_text, cel);
		builder.setNegativeButton(
		R.string.dialog_cancel_btn_text, cl);
		builder.show();		
	}
	
    @Override
    public CharSequence getAppTitle() {
		// Maps the mode to the direction text shown in the confirm dialog; any other mode yields
		// an empty title.
		CharSequence title = "";
		switch(entrustType){
		case HS:
			title = "意向卖出";
			break;
		case HB:
			title = "意向买入 ";
			break;
		case OB:
			title = "定价买入";
			break;
		case OS:
			title = "定价卖出";
			break;	
		case IB:
			title = "确认买入";
			break;
		case IS:
			title = "确认卖出";
			break;
		default:
			break;
		}
		return title;
	}
	
	/**
	 * Checks run in order and stop at the first failure: code, empty price, literal "0" price,
	 * numeric price, price format, then the same for amount. A price such as "0.00" passes the "0"
	 * check but fails the numeric check.
	 */
	protected boolean validateEntrust(String stockCode, String price,
			String amount) {
		boolean result = true;
		if(TextUtils.isEmpty(stockCode)){
			showToastRes(R.string.codeisnull);
			result = false;
			return result;
		}
		if(TextUtils.isEmpty(price)){
			showToastRes(R.string.priceisnull);
			result = false;
			return result;
		}
		if(price.equals("0")){
			showStatusMessage("委托价格不能为0");
			result = false;
			return result;
		}
		try{
			// Catches zero written in other forms, such as "0.00", that the literal check misses;
			// text that cannot be parsed lands in the catch.
			if (Double.parseDouble(price) == 0){
				showStatusMessage("委托价格不能为0");
				result = false;
				return result;
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
			showToastRes(R.string.priceiserror);
			result = false;
			return result;
		}
		// parseDouble accepts some text containing letters, such as "1e2", so this check still
		// runs after a successful parse.
		if(LicenseUtil.containsLetter(price)){
			showToastRes(R.string.priceiserror);
			result = false;
			return result;
		}
		if(TextUtils.isEmpty(amount)){
			showToastRes(R.string.amountisnull);
			result = false;
			return result;
		}
		try{
			// Parsed as a double, so a fractional amount such as "1.5" passes; only zero and
			// unparseable text fail here.
			Double amountValue = Double.parseDouble(amount);
			if (amountValue == 0){
				showStatusMessage("委托数量不能为0");
				result = false;
				return result;
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
			showToastRes(R.string.amountiserror);
			result = false;
			return result;
		}
		if(LicenseUtil.containsLetter(amount)){
			showToastRes(R.string.amountiserror);
			result = false;
			return result;
		}
		return result;
	}
	
	protected String getStockCode(){
		return readText(stockCodeEdit);
	}

	protected String getAmountText() {
		return readText(amountEdit);
	}

	protected String getPriceText() {
		return readText(priceEdit);
	}
	
	/**
	 * Returns null for a null field or empty text, otherwise the trimmed text, so whitespace-only
	 * input becomes "" rather than null; validateEntrust rejects both.
	 */
	protected String readText(EditText field) {
		String s = null;
		if (field != null) {
			String value = field.getText().toString();
			if (!TextUtils.isEmpty(value)) {
				s = value.trim();
			}
		}
		return s;
	}
	
	/**
	 * Uses only the first row of a quote reply. Amount becomes defaultAmount when getYxsbsl is
	 * non-blank, price becomes getYxsbjg when non-blank, and each is cleared otherwise. The
	 * available amount is refreshed only when a price ended up in the field, since the buyable
	 * query needs one.
	 */
	private void fillFromQuote(ThirdMarketQuoteQuery query) {
		if (query != null) {
			if (query.getRowCount() > 0) {
				query.beforeFirst();
				query.nextRow();
				if (isNotBlank(query.getYxsbsl())) {
					amountEdit.setText(defaultAmount);
				}
				else {
					amountEdit.setText("");
				}
				String price = query.getYxsbjg();
				if (price != null && price.trim().length() > 0) {
					priceEdit.setText(price);
				}
				else {
					priceEdit.setText("");
				}
				if (isNotBlank(priceEdit.getText().toString())) {
					refreshAvailableAmount();
				}
			}
		}
	}

	/**
	 * True only for non-null text with at least one non-whitespace character: " 4 " is true, while
	 * "  " and null are false.
	 */
	public static boolean isNotBlank(String s) {
		boolean b = false;
		if (s != null && s.trim().length() > 0) {
			b = true;
		}
		return b;
	}
	
	/**
	 * Also called after every entrust reply, whether or not it carried a row.
	 */
	public void clearInputs() {
		stockCodeEdit.setText("");
		stockNameView.setText("");
		priceEdit.setText("");
		buyableAmountView.setText("");
		amountEdit.setText("");
	}
	
	protected void initData() {
		loadAccountSpinner();
	}

	protected void onInitFinished() {
		requestQuoteData();
	}

	public void requestQuoteData() {
		TradeQuoteRequests.queryFundFlow(0, handler);
	}
	
	/**
	 * Scans the spinner entries for the first whose market code equals exchangeType, selects it
	 * and stores its account. The adapter must exist and its count must not exceed the display
	 * entries, since both rows are indexed by adapter position. With no match the previous
	 * stockAccount is returned, or null if none was ever set.
	 */
	protected String selectAccount(String exchangeType) {
		int size = accountSpinner.getAdapter().getCount();
		CharSequence[][] cs = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		for (int ii = 0; ii < size; ii++) {
			if (cs[0][ii].equals(exchangeType)) {
				accountSpinner.setSelection(ii);
				stockAccount = cs[1][ii].toString();
				break;
			}
			
		}
		return stockAccount;

	}
	
	
	/**
	 * Dispatches a reply by function id; null data is ignored, and an id with no branch has no
	 * effect.
	 */
	public void handleResponse(int requestFuncId, byte[] data) {
		if (data == null) {
			return;
		}

		if (requestFuncId == 405) {
			TradeQuery query = new TradeQuery(data);
			// A missing answer object or zero rows shows "--" plus a status message; otherwise
			// enable_balance from row 0 is displayed.
			if (query.getAnsDataObj() == null || query.getRowCount() == 0) {
				showStatusMessage("无资金信息");
				usableMoneyView.setText("--");
			} else {				
				if(query.getRowCount() > 0) {
					query.setIndex(0);
					String usableMoney = query.getInfoByParam("enable_balance");		
					usableMoneyView.setText(usableMoney);
				}
				else {
					usableMoneyView.setText("--");
				}
			}
		}

		else if (requestFuncId == 6177) {
			ThirdMarketQuoteQuery query = new ThirdMarketQuoteQuery(data);
			fillFromQuote(query);
		}
		
		else if (requestFuncId == 332) {			
			// Only a reply with rows shows the entrust-number dialog, but the form is cleared in
			// both cases.
			ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket(data);
			if(packet != null) {
				if(packet.getRowCount() > 0) {
					String entrustNo = packet.getEntrustNo();
					String message = "委托成功.\n"
							+ "委托编号："+entrustNo;
					AlertDialog ac = new AlertDialog.Builder(this)
							.setTitle(R.string.trade_dialog_title)
    						.setNegativeButton("确定", null)
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setMessage(message).show();
				}
			}
			clearInputs();
		}
		
		else if (requestFuncId == 300) {	//可卖数量查询
			SellablePacket sellablePacket = new SellablePacket(data);
			if(sellablePacket.getRowCount() > 0) {
				String enableAmount = sellablePacket.getEnableAmount();
				showEnableAmount(enableAmount);
			}
			else {
				buyableAmountView.setText("--");
			}
		}
		
		else if (requestFuncId == 301) {	//可买数量查询
			EntrustPricePacket entrustPacket = new EntrustPricePacket(data);
			if(entrustPacket.getRowCount() > 0) {
				String enableAmount = entrustPacket.getEnableAmount();
				showEnableAmount(enableAmount);
			}
			else {
				buyableAmountView.setText("--");
			}
		}
		
		else if (requestFuncId == 200) {//证券代码信息查询
			onStockInfoReceived(data);
		}		
		
		else if (requestFuncId == 407) {
			QueryHolderPacket queryholder = new QueryHolderPacket(data);
			// Only the first row is kept: its seat number and account overwrite seatNum and
			// stockAccount, which selectAccount then returns when no spinner entry matches.
			if(queryholder.getRowCount() > 0){
				seatNum = queryholder.getSeatNum();
				queryholder.beforeFirst();
				queryholder.nextRow();
				seatNum = queryholder.getSeatNum();
				stockAccount = queryholder.getStockAccount();
			}
			//股东账号为空
			else{
				showStatusMessage("无对应股东账号!");
			}
			
		}
	}
	
	/**
	 * Returns false with a prompt to reopen the page only when the current account has no display
	 * entries; the spinner is not consulted.
	 */
	public boolean checkShareholderAccount() {
		boolean result = true;
		CharSequence[][] cs = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
		if(cs == null) {
			result = false;
			showStatusMessage("请重新进入当前页面，获取股东账号");
		}
		return result;
	}
	
	/**
	 * Reads the first row only, so a reply with no row leaves stockInfo and the name view as they
	 * were; stockInfo is created on the first row received and reused afterwards.
	 */
	protected void onStockInfoReceived(byte[] data) {
		MacsCodeQuery query = new MacsCodeQuery(data);
		query.beforeFirst();
		if (query.nextRow()) {
			if (stockInfo == null) {
				stockInfo = new StockInfo();
			}
			stockInfo.setStockName(query.getStockName());
			stockInfo.setStockType((short) query.getStockType());
			stockNameView.setText(query.getStockName());	
		}
	}
	
	/**
	 * Unlike clearInputs, keeps the stock code.
	 */
	public void clearInputsExceptCode() {
		stockNameView.setText("");
		priceEdit.setText("");
		buyableAmountView.setText("");
		amountEdit.setText("");
	}

	/**
	 * Passed to every request this class sends; as a field initializer it exists before any of the
	 * methods run.
	 */
	public Handler handler = new ResponseHandler(this);
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);	
    }    
	
	/**
	 * True only for a six-character trimmed code starting "43": "430123" passes, "830123" shows
	 * the format message, and "4301" or an empty code return false with no message.
	 */
	public boolean isValidThirdMarketCode(){
		String stockCode = getStockCode();	
		if(stockCode != null && stockCode.length() == 6){
			if(stockCode.startsWith("43")){
				return true;
			}
			else {
				showStatusMessage("代码输入有误，新三版代码格式：43xxxx");
			}
		}
		return false;
	}
	
	public void handleOtherEvent(INetworkEvent event) {
       // Shows the event's error text as a status message.
       showStatusMessage(event.getErrorInfo());
	}
}
