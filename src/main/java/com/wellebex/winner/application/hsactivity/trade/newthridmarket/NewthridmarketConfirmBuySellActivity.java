/*
 * Runs agreement-based buy and sell orders on the new third market, with a picker that lists the
 * day's agreement quotes. A quote request sends a ThirdMarketQuoteQuery, and its reply (function
 * 6177) is kept in quoteQuery. Its security codes are then subscribed for quote fields. The later
 * 1039 reply fills a static code-to-name cache, and only after that does fillFromQuote show a
 * single-choice dialog whose rows read names back through maskString. The querying and
 * dialogShowing flags, the two edits and the request method are exposed through static accessors.
 * showEntrustConfirm validates the inputs, builds the entrust packet and asks for confirmation
 * before it is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AgreementSelectListener;
import unnamed.CloseDialogListener;
import unnamed.ConfirmEntrustListener;
import unnamed.DialogCancelListener;
import unnamed.QueryClickListener;
import unnamed.TradeType;
import unnamed.TradeQuoteRequests;
import unnamed.ActivityNavigator;
import unnamed.LicenseUtil;
import unnamed.ListAdapter2;

/**
 * 新三板行情与确认买卖
 */
public class NewthridmarketConfirmBuySellActivity extends
		NewthridmarketEntrustBaseActivity {

	/**
	 * Built with this activity and attached to the quote query button in bindViews.
	 */
	private View.OnClickListener queryClickListener = new QueryClickListener(
			this);

	private EditText agreementNoEdit;

	private EditText oppoSeatnoEdit;

	// 行情查询按钮
	private ImageButton quoteQueryButton;

	/**
	 * Stops a second agreement dialog from opening while one is up; fillFromQuote resets it
	 * whenever the dialog is absent or hidden.
	 */
	private boolean dialogShowing;

	/**
	 * Cleared after names are parsed, when a 6177 reply has no rows, or when a 6177 request fails.
	 */
	private boolean querying;

	private AlertDialog agreementDialog;

	private ThirdMarketQuoteQuery quoteQuery;

	/**
	 * Set by the 6177 reply and nulled by parseStockNames, so the 6177 reply must arrive before
	 * the 1039 one.
	 */
	private ArrayList<CodeInfo> codeInfos;

	// 股票名缓存
	private static HashMap<String, String> stockNames;

	private void fillFromQuote(ThirdMarketQuoteQuery agreementQuery) {

		if (agreementDialog == null || !agreementDialog.isShowing()) {

			dialogShowing = false;

		}

		if (!dialogShowing) {

			// A null or empty query shows a status message instead of a dialog.
			if (agreementQuery != null && agreementQuery.getRowCount() != 0) {

				dialogShowing = true;

				try {
					final ListAdapter2 listAdapter = new ListAdapter2<ThirdMarketQuoteQuery>(
							this, NewthridmarketDiaglogListView.class);
					listAdapter.setPacket(agreementQuery);

					DialogInterface.OnClickListener onClickListener = new AgreementSelectListener(
							this, agreementQuery);
					// The checked index is the row count, one past the last row (3 rows gives
					// index 3, rows 0 to 2), so no row starts checked.
					AlertDialog.Builder builder = new AlertDialog.Builder(this)
							.setCancelable(true)
							.setTitle("请选择要交易的协议编号!")
							.setSingleChoiceItems(
									listAdapter,
									Integer.valueOf(agreementQuery
											.getRowCount()), onClickListener);
					agreementDialog = builder.show();

					// 取消的时候执行的动作
					agreementDialog.setOnCancelListener(new DialogCancelListener(this));

				} catch (Exception e) {
					// Clearing the flag lets a later reply try to open the dialog again.
					dialogShowing = false;
					e.printStackTrace();
				}

			} else {
				showStatusMessage("今天没有协议行情。");
			}
		}

	}

	/**
	 * The stockCode argument goes into transType, while the stock code field itself is sent empty.
	 */
	private void requestAgreementQuery(String stockCode) {
		ThirdMarketQuoteQuery query = new ThirdMarketQuoteQuery();

		query.setTransType(stockCode);
		query.setEntrustWay("7");
		query.setExchangeType("9");
		query.setStockCode("");
		TradeQuoteRequests.sendQueryDefault2(query, this.handler);

	}

	@Override
	public void clearInputsExceptCode() {
		super.clearInputsExceptCode();

		agreementNoEdit.setText("");
		oppoSeatnoEdit.setText("");
	}

	@Override
	public void refreshAvailableAmount() {
		super.refreshAvailableAmount();
		// Sell orders (IS) query the sellable amount. Buy orders query only once a price is
		// entered; until then they show "--".
		if (entrustType == TradeType.IS) {
			querySellableAmount(this.stockAccount);

		} else {

			if (LicenseUtil.isEmpty(priceEdit.getText())) {
				buyableAmountView.setText("--");
			} else {
				queryBuyableAmount(this.stockAccount);
			}
		}
	}

	@Override
	protected void bindViews() {
		super.bindViews();

		agreementNoEdit = (EditText) findViewById(R.id.agreementno_et);
		oppoSeatnoEdit = (EditText) findViewById(R.id.duifangxiwei_et);
		// Only the seat number field is bound to the second soft keyboard.
		secondSoftKeyboard.bindEditText(oppoSeatnoEdit);

		quoteQueryButton = (ImageButton) findViewById(R.id.quote_query_bt);

		quoteQueryButton.setOnClickListener(this.queryClickListener);

	}

	@Override
	public void showEntrustConfirm() {
		String tmpStockCode = getStockCode();
		String tmpAmount = getAmountText();
		String tmpPrice = getPriceText();

		// Nothing is shown if validation fails or no account is found for exchange type "9".
		if (this.validateEntrust(tmpStockCode, tmpPrice, tmpAmount)) {
			final ThirdMarketEntrustPacket requestPacket = new ThirdMarketEntrustPacket();

			requestPacket.setExchangeType("9");
			requestPacket.setStockCode(tmpStockCode);
			requestPacket.setEntrustAmount(tmpAmount);
			requestPacket.setEntrustPrice(tmpPrice);
			requestPacket.setEntrustProp(this.entrustProp);
			requestPacket.setEntrustBs(this.entrustBs);
			requestPacket.setOppoSeatno(this.oppoSeatnoEdit.getText()
					.toString());
			requestPacket.setConferNo(this.agreementNoEdit.getText().toString());
			String tmpStockAccount = this.selectAccount("9");
			if (tmpStockAccount != null) {
				requestPacket.setStockAccount(tmpStockAccount);
				DialogInterface.OnClickListener reEntrust = new CloseDialogListener(this);
				DialogInterface.OnClickListener sendEntrustListener = new ConfirmEntrustListener(
						this, requestPacket);
				String message;
				message = "股东代码：" + tmpStockAccount;
				message += "\n证券代码：" + tmpStockCode + "\n委托价格："
						+ tmpPrice + "\n委托数量：" + tmpAmount;
				// The direction line reuses the screen title.
				message += "\n买卖方向：" + getAppTitle() + "\n";
				message += "\n确定要发出该委托吗?";

				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(R.string.tradeconfirm_dialog_title);
				dialog.setIcon(android.R.drawable.ic_menu_agenda);
				dialog.setMessage(message);
				// OK hands the packet to ConfirmEntrustListener; Cancel goes to
				// CloseDialogListener.
				dialog.setPositiveButton(R.string.dialog_ok_btn_text,
						sendEntrustListener);
				dialog.setNegativeButton(R.string.dialog_cancel_btn_text,
						reEntrust);
				dialog.show();

			}
		}
	}

	@Override
	public void handleResponse(int functionId, byte[] content) {

		switch (functionId) {
		case 6177: // 协议行情查询

			// Stored because the dialog is built later, once the names reply arrives.
			quoteQuery = new ThirdMarketQuoteQuery(content);
			quoteQuery.beforeFirst();

			int count = quoteQuery.getRowCount();
			if (count > 0) {

				codeInfos = new ArrayList<CodeInfo>();

				// The loop stops at count or when nextRow fails, whichever comes first.
				for (int i = 0; i < count && quoteQuery.nextRow(); i++) {

					CodeInfo newCodeInfo = new CodeInfo();
					newCodeInfo.setCode(quoteQuery.getYxzqdm());
					newCodeInfo.setCodeType((short) 4613);
					codeInfos.add(newCodeInfo);

				}

				// The 1039 case parses this reply against codeInfos.
				TradeQuoteRequests.subscribeFieldsForList(codeInfos,
						new byte[] { 1 }, null, handler);

			} else {

				// No name request follows, so querying is cleared here.
				querying = false;
				showStatusMessage("今天没有协议行情。");
			}
			break;
		case 1039:

			parseStockNames(content);

			break;

		default:
			super.handleResponse(functionId, content);
			break;
		}

	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		this.setContentView(R.layout.trade_newthridmarket_confirmbuysell);

		Intent intent = this.getIntent();
		// Assumes the intent has extras. A missing tradeType defaults to IB, and entrustType is
		// set before bindViews and initData run.
		TradeType tradeType = (TradeType) intent.getExtras().get("tradeType");

		this.entrustType = tradeType == null ? TradeType.IB : tradeType;

		this.bindViews();
		// The value -1 means no stored record is used to prefill the form.
		int packetIndex = intent.getIntExtra("dataset_index", -1);

		this.agreementTrade = true;

		this.initData();

		if (-1 != packetIndex) {

			TablePacket record = ActivityNavigator.getPacket(packetIndex);

			// Prefills code, price and amount first, so refreshAvailableAmount sees a price and
			// can query the buyable amount.
			stockCodeEdit.setText(record.getInfoByParam("yxzqdm"));
			priceEdit.setText(record.getInfoByParam("yxsbjg"));
			amountEdit.setText(record.getInfoByParam("yxsbsl"));

			refreshAvailableAmount();

			TradeQuoteRequests.queryMacsCode(handler, 0L, record
					.getInfoByParam("yxzqdm"));

		}
		this.onInitFinished();
	}

	@Override
	public void handleOtherEvent(final INetworkEvent event) {

		showStatusMessage(event.getErrorInfo());

		// Every failed event shows its error, but querying is reset only for 6177.
		if (querying
				&& event.getFunctionId() == 6177) {
			querying = false;
		}

	}

	/**
	 * Returns null for codes that are not cached; requires parseStockNames to have run at least
	 * once, since stockNames starts null.
	 */
	public static String maskString(String string) {
		return stockNames.get(string);
	}

	protected void parseStockNames(byte[] returnDatas) {

		querying = false;
		QuoteFieldsPacket quoteFieldsPacket = new QuoteFieldsPacket(
				returnDatas);

		// Codes with no match in the reply are left out, so maskString returns null for them.
		stockNames = new HashMap<String, String>();

		for (int i = 0; i < codeInfos.size(); i++) {

			CodeInfo codeInfo = codeInfos.get(i);

			if (quoteFieldsPacket.setAnsCodeInfo(codeInfo)) {
				stockNames
						.put(codeInfo.getCode(), quoteFieldsPacket.getStockName());
			}

		}
		codeInfos = null;
		// Names must be cached before the dialog is built, because its rows read them while
		// binding.
		fillFromQuote(quoteQuery);

	}

	/**
	 * Returns the value passed in, so the call can be used inside an expression.
	 */
	public static boolean setQuerying(NewthridmarketConfirmBuySellActivity activity,
			boolean querying) {
		activity.querying = querying;
		return querying;
	}

	public static boolean isQuerying(NewthridmarketConfirmBuySellActivity activity) {
		return activity.querying;
	}

	public static boolean setDialogShowing(NewthridmarketConfirmBuySellActivity activity,
			boolean dialogShowing) {
		activity.dialogShowing = dialogShowing;
		return dialogShowing;
	}

	public static void requestAgreementQuery(NewthridmarketConfirmBuySellActivity activity,
			String stockCode) {
		activity.requestAgreementQuery(stockCode);
	}

	public static HashMap getStockNames() {
		return stockNames;
	}

	public static EditText getAgreementNoEdit(
			NewthridmarketConfirmBuySellActivity activity) {
		return activity.agreementNoEdit;
	}

	public static EditText getOppoSeatnoEdit(
			NewthridmarketConfirmBuySellActivity activity) {
		return activity.oppoSeatnoEdit;
	}
}
