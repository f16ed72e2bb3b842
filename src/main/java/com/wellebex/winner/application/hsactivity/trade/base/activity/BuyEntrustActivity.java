/*
 * Runs the buy side of the entrust screen, adding delisting and risk-warning checks before an
 * order goes on. submitEntrust asks for the enabled amount with a 301 request for futures or
 * margin accounts, and handleOtherEvent reads the reply, storing the stock's plate, delist date
 * and warning text. onTablePacket keeps the incoming packet in currentPacket and, for plates "Z"
 * or "S" when function "1-27" is present, shows a notice instead of passing it on. The check and
 * sign methods either hand currentPacket to the parent at once or send a sign request, whose 262
 * or 264 reply marks the account signed and then passes currentPacket on.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginRiskSignPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.DelistCancelListener;
import unnamed.DelistConfirmListener;
import unnamed.RiskAgreementConfirmListener;
import unnamed.DesktopWebViewClient;
import unnamed.RiskSignConfirmListener;
import unnamed.StockWarningConfirmListener;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;
import unnamed.TradeConstants;
import unnamed.TradeQuoteRequests;

public class BuyEntrustActivity extends EntrustActivity {

	/**
	 * Plate code from the last 301 reply; onTablePacket tests it for "Z" and "S".
	 */
	protected String	stockPlate;
	protected String	delistDate;
	protected String	residualDays;
	protected String	warningInfo;
	protected String	eligRiskMatchFlag;

	/**
	 * Packet held back by onTablePacket; the sign paths later pass it to the parent, so it must be
	 * set before any of them runs.
	 */
	protected TablePacket currentPacket;

	/**
	 * Runs after the parent's setup, so the direction label and OK text set here replace the
	 * parent's.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		direction = "委托买入";
		setOkButtonText("确定");
		entrustView.setEntrustMode(100);
	}

	/**
	 * 设置风险警示股票的提示信息
	 */
	private void showRiskWarningNotice() {
		String code = stockInfo.getStockCode();
		String name = entrustView.getStockName();
		String date = warningInfo;

		new AlertDialog.Builder(this)
				.setTitle("风险警示股票通知")
				.setMessage(
						"股票代码：" + code + "\n股票名称："
								+ name + "\n" + date).setCancelable(false)
				.setNegativeButton("取消", new DelistCancelListener(this))
				.setPositiveButton(android.R.string.ok, new StockWarningConfirmListener(this))
				.show();
	}

	/**
	 * 设置退市股票的提示信息
	 */
	protected void showDelistNotice() {
		String code = stockInfo.getStockCode();
		String name = entrustView.getStockName();
		String date = delistDate;

		new AlertDialog.Builder(this)
				.setTitle("退市股票通知")
				.setMessage(
						"股票代码：" + code + "\n股票名称："
								+ name + "\n最后交易日：" + date
								+ "\n不允许进行委托！")
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DelistCancelListener(this))
				.show();
	}

	/**
	 * Joins code, name, last trading day and warning text into one message, e.g. code 600001 gives
	 * "股票代码：600001" on the first line.
	 */
	protected String getDelistMessage() {
		String code = stockInfo.getStockCode();
		String name = entrustView.getStockName();
		String date = delistDate;

		return "股票代码：" + code + "\n股票名称：" + name + "\n最后交易日：" +
		       date + "\n" + warningInfo;
	}

	/**
	 * 退市股票委托确认
	 */
	protected void showDelistDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setTitle("退市股票通知")
				.setMessage(getDelistMessage())
				.setCancelable(false)
				// yes,no
				.setNegativeButton("取消", new DelistCancelListener(this))
				.setPositiveButton(android.R.string.ok, new DelistConfirmListener(this));

		dialog.show();
	}

	@Override
	protected boolean checkEntrustReady() {
		return super.checkEntrustReady();
	}

	/**
	 * Leaves the earlier values in place when the reply is null or has no rows.
	 */
	protected void parseDelistInfo(TablePacket res) {
		if (res == null || res.getRowCount() <= 0) {
			return;
		}

		stockPlate = res.getInfoByParam("stock_plate");
		delistDate = res.getInfoByParam("delist_date");
		residualDays = res.getInfoByParam("residual_days");
		warningInfo = res.getInfoByParam("warning_info");
	}

	/**
	 * 设置最新价等
	 */
	@Override
	protected void onTrendPacket(QuoteTrendPacket packet) {
		// Outside limit-price mode the quote's sell-1 price is sent, or buy-1 when sell-1 is
		// empty; a null packet in that mode sends nothing. In limit-price mode the typed price is
		// sent only if one was entered.
		if (packet != null
				&& !TradeConstants.LIMIT_PRICE_NAME.equals(entrustView
						.getPriceMode())) {
			if (!LicenseUtil.isEmpty(packet.getSellPrice1Str())) {
				submitEntrust(packet.getSellPrice1Str());
			} else if (!LicenseUtil.isEmpty(packet.getBuyPrice1Str())) {// 如果无卖一,取买一价
				submitEntrust(packet.getBuyPrice1Str());
			}
		} else if (TradeConstants.LIMIT_PRICE_NAME.equals(entrustView
				.getPriceMode())) {
			if (!LicenseUtil.isEmpty(entrustView.getPriceText())) {
				submitEntrust(entrustView.getPriceText());
			}
		}
	}

	/**
	 * 五档报价
	 * 
	 * @param notice
	 * @param sell1
	 * @param sell2
	 * @param sell3
	 * @param sell4
	 */
	@Override
	protected void onFiveInputs(String notice, String sell1, String sell2,
			String sell3, String sell4) {
		super.onFiveInputs(notice, sell1, sell2, sell3, sell4);

		if (!LicenseUtil.isEmpty(entrustView.getPriceText())) {
			return;
		}

		// The price is only filled when the user has typed none. An empty or unparsable level
		// counts as 0 and is skipped, so an empty sell1 still lets a valid sell2 be used.
		try {
			float p1 = 0, p2 = 0, p3 = 0, p4 = 0;

			p1 = parsePrice(sell1);
			p2 = parsePrice(sell2);
			p3 = parsePrice(sell3);
			p4 = parsePrice(sell4);

			// The levels are tried in order and the first one above 0.00001 wins, so a zero or
			// near-zero price is never filled in.
			if (!LicenseUtil.isEmpty(sell1) && p1 > 0.00001) {
				entrustView.setPrice(sell1);
			} else if (!LicenseUtil.isEmpty(sell2) && p2 > 0.00001) {
				entrustView.setPrice(sell2);
			} else if (!LicenseUtil.isEmpty(sell3) && p3 > 0.00001) {
				entrustView.setPrice(sell3);
			} else if (!LicenseUtil.isEmpty(sell4) && p4 > 0.00001) {
				entrustView.setPrice(sell4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 清空股票
	 */
	@Override
	protected void resetStock(boolean busy) {
		// Cleared so the plate of the previous stock cannot trigger a delist or warning dialog for
		// the next one.
		stockPlate = "";
		delistDate = "";
		residualDays = "";
		warningInfo = "";

		super.resetStock(busy);
	}

	/**
	 * 处理其他
	 * 
	 * @param event
	 * @return
	 */
	@Override
	protected boolean handleOtherEvent(INetworkEvent event) {
		// Returns true only for a handled 301 reply; 262 and 264 replies are processed but still
		// return false, and a 301 reply for an account that is neither futures nor margin is left
		// unhandled.
		boolean need = false;
		if (event != null) {
			if (301 == event.getFunctionId()
					&& TradeAccountHelper.isFuturesAccount()) {
				need = true;
				EntrustPricePacket res = new EntrustPricePacket(event
						.getMessageBody());

				parseDelistInfo(res);
				onEntrustPriceResult(res);
			} else if (301 == event.getFunctionId()
					&& TradeAccountHelper.isMarginAccount()) {
				need = true;
				MarginEnabledAmountQuery res = new MarginEnabledAmountQuery(
						event.getMessageBody());

				parseDelistInfo(res);
				onMarginAmountResult(res);
			} else if (262 == event.getFunctionId()) {
				DelistingSubscribePacket res = new DelistingSubscribePacket(
						event.getMessageBody());
				onDelistSubscribeResult(res);
			} else if (264 == event.getFunctionId()) {
				SecuSignRiskPacket res = new SecuSignRiskPacket(
						event.getMessageBody());
				onSecuSignRiskResult(res);
			}
		}
		return need;
	}

	/**
	 * An error number that is non-empty and not "0" shows the error text, if any; otherwise the
	 * enabled amount is shown. An empty error number counts as success.
	 */
	private void onMarginAmountResult(MarginEnabledAmountQuery res) {
		if (!LicenseUtil.isEmpty(res.getErrorNo())
				&& !"0".equals(res.getErrorNo())) {
			if (!LicenseUtil.isEmpty(res.getErrorInfo())) {
				showStatusMessage(res.getErrorInfo());
			}
		} else {
			entrustView.setEnableAmount(res.getEnableAmount());
		}
	}

	private void onEntrustPriceResult(EntrustPricePacket res) {
		// The risk-match flag is stored before the error check, so it is updated even when the
		// reply carries an error.
		eligRiskMatchFlag = res.getEligRiskmatchFlag();

		if (!LicenseUtil.isEmpty(res.getErrorNum())
				&& !"0".equals(res.getErrorNum())) {
			if (!LicenseUtil.isEmpty(res.getErrorInfo())) {
				showStatusMessage(res.getErrorInfo());
			}
		} else {
			entrustView.setEnableAmount(res.getEnableAmount());
		}
	}

	/**
	 * The reply counts only when its error info is empty and its error number is empty or "0"; a
	 * non-empty error info skips both branches. Within that, a non-zero error code shows the error
	 * result, and otherwise the delist flag is set and the held packet goes to the parent.
	 */
	private void onDelistSubscribeResult(DelistingSubscribePacket res) {
		if (LicenseUtil.isEmpty(res.getErrorInfo())
				&& (LicenseUtil.isEmpty(res.getErrorNo())
						|| res.getErrorNo().equals("0"))) {
			if (!"0".equals(res.getErrorCode())
					&& !LicenseUtil.isEmpty(res.getErrorCode())) {
				showProgress(true);
				showStatusMessage(res.getErrorResult());
			} else {
				TradeAccountHelper.markDelistSigned(entrustView.getExchangeType(),
						entrustView.getStockAccount());

				super.onTablePacket(currentPacket);
			}
		}

		// The account info is refreshed after every reply, whatever its outcome.
		TradeAccountHelper.refreshAccountInfo();
	}

	private void onSecuSignRiskResult(SecuSignRiskPacket res) {
		if (!"0".equals(res.getErrorCode())
				&& !LicenseUtil.isEmpty(res.getErrorCode())) {
			showProgress(true);
			showStatusMessage(res.getErrorResult());
		} else {
			// A successful risk sign sets the risk-agreement flag that checkRiskSignRequired reads
			// (the delist path sets the delist flag instead).
			TradeAccountHelper.markRiskSigned(entrustView
					.getExchangeType(), entrustView.getStockAccount());

			super.onTablePacket(currentPacket);
		}

		TradeAccountHelper.refreshAccountInfo();
	}

	/**
	 * Plate "Z" shows either the confirmable delist dialog or a notice without confirmation,
	 * depending on the "trade_enable_delist" setting; plate "S" shows the warning notice. Any
	 * other plate, or no "1-27" function, goes straight to the parent.
	 */
	@Override
	protected void onTablePacket(TablePacket res) {
		currentPacket = res;

		if (WinnerApplication.getInstance().getManager().containsFunction("1-27")
				&& "Z".equals(stockPlate)) {
			if (WinnerApplication.getInstance().getConfigService()
					.getBoolean("trade_enable_delist")) {
				showDelistDialog();
			} else {
				showDelistNotice();
			}
		} else if (WinnerApplication.getInstance().getManager().containsFunction("1-27")
				&& "S".equals(stockPlate)) {
			showRiskWarningNotice();
		} else {
			super.onTablePacket(res);
		}
	}

	/**
	 * 检查退市协议是否已签署
	 */
	public void checkDelistSignRequired() {
		// An already signed exchange and account pair goes straight on with the held packet.
		if (TradeAccountHelper.isDelistSigned(entrustView.getExchangeType(),
				entrustView.getStockAccount())) {
			super.onTablePacket(currentPacket);
		} else {
			String forbiddenNotice = WinnerApplication.getInstance()
					.getConfigService().getValue("trade_forbidden_sign");

			// An empty "trade_forbidden_sign" value means signing is allowed; a non-empty value is
			// shown as a notice whose only button uses the cancel listener.
			if (LicenseUtil.isEmpty(forbiddenNotice)) {
				int market = MarketTypeUtils.MakeBourseMarket(stockInfo
						.getMarket());
				String riskContent = "";

				// A market of 4352 reads the "special_block_sh_z" text and 4608 reads
				// "special_block_sz_z"; any other market leaves the text empty.
				if (market == 4352) { // 上海市场
					riskContent = WinnerApplication.getInstance()
							.getConfigService().getValue("special_block_sh_z");
				} else if (market == 4608) {
					riskContent = WinnerApplication.getInstance()
							.getConfigService().getValue("special_block_sz_z");
				}

				showRiskAgreementDialog(riskContent);
			} else {
				showProgress(true);

				AlertDialog alerDialog = new AlertDialog.Builder(this)
						.setTitle("协议签署提示").setMessage(forbiddenNotice)
						.setPositiveButton("确定",
								new DelistCancelListener(this)).create();
				alerDialog.show();
			}
		}
	}

	/**
	 * 检查风险警示协议是否已签署
	 */
	public void checkRiskSignRequired() {
		// Same flow as the delist check, but it reads the risk-warning flag and the "_s" setting
		// keys.
		if (TradeAccountHelper.isRiskSigned(entrustView
				.getExchangeType(), entrustView.getStockAccount())) {
			super.onTablePacket(currentPacket);
		} else {
			String forbiddenNotice = WinnerApplication.getInstance()
					.getConfigService().getValue("trade_forbidden_sign");

			if (LicenseUtil.isEmpty(forbiddenNotice)) {
				int market = MarketTypeUtils.MakeBourseMarket(stockInfo
						.getMarket());
				String riskUrl = "";

				if (market == 4352) { // 上海市场
					riskUrl = WinnerApplication.getInstance()
							.getConfigService().getValue("special_block_sh_s");
				} else if (market == 4608) {
					riskUrl = WinnerApplication.getInstance()
							.getConfigService().getValue("special_block_sz_s");
				}

				showRiskWarningSignDialog(riskUrl);
			} else {
				showProgress(true);

				AlertDialog alerDialog = new AlertDialog.Builder(this).setTitle(
						"协议签署提示").setMessage(
						forbiddenNotice).setPositiveButton(
						"确定", new DelistCancelListener(this))
						.create();
				alerDialog.show();
			}
		}
	}

	/**
	 * 风险警示协议签署请求
	 */
	public void sendRiskSignRequest() {
		// Batch info is the exchange type and stock account joined by a comma, e.g. exchange "1"
		// and account "A001" give "1,A001". Margin accounts use the margin packet.
		if (TradeAccountHelper.isMarginAccount()) {
			MarginRiskSignPacket bp = new MarginRiskSignPacket();
			bp.setBatchInfo(entrustView.getExchangeType() + ","
					+ entrustView.getStockAccount());

			TradeQuoteRequests.sendTradeRequest(bp, tradeCallback);
		} else {
			SecuSignRiskPacket bp = new SecuSignRiskPacket();
			bp.setBatchInfo(entrustView.getExchangeType() + ","
					+ entrustView.getStockAccount());

			TradeQuoteRequests.sendTradeRequest(bp, tradeCallback);
		}
	}

	/**
	 * 退市股票签署请求
	 */
	public void sendDelistSubscribe() {
		if (TradeAccountHelper.isMarginAccount()) {
			MarginDelistingSubscribePacket bp = new MarginDelistingSubscribePacket();
			bp.setBatchInfo(entrustView.getExchangeType() + ","
					+ entrustView.getStockAccount());

			// Unlike the risk-sign request, both delist requests get the login parameters before
			// being sent.
			TradeQuoteRequests.applyLoginParams(bp);
			TradeQuoteRequests.sendTradeRequest(bp, tradeCallback);
		} else {
			DelistingSubscribePacket bp = new DelistingSubscribePacket();
			bp.setBatchInfo(entrustView.getExchangeType() + ","
					+ entrustView.getStockAccount());

			TradeQuoteRequests.applyLoginParams(bp);
			TradeQuoteRequests.sendTradeRequest(bp, tradeCallback);
		}
	}

	/**
	 * 提示风险警示
	 */
	protected void showRiskWarningSignDialog(final String content) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(
				"风险警示协议签署").setCancelable(false)
				.setNegativeButton("取消", new DelistCancelListener(this))
				.setPositiveButton("确定", new RiskSignConfirmListener(this));

		AlertDialog alertDialog = dialog.create();// 创建
		// Content beginning with "http" is loaded as a page in a WebView; any other text is shown
		// as the message.
		if (content.startsWith("http")) {
			WebView wv = new WebView(this);
			wv.setWebViewClient(new DesktopWebViewClient(this));
			wv.loadUrl(content);
			alertDialog.setView(wv);
		} else {
			alertDialog.setMessage(content);
		}
		alertDialog.show();
	}

	/**
	 * 提示风险协议
	 */
	protected void showRiskAgreementDialog(final String content) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(
				"风险协议签署").setCancelable(false)
				.setNegativeButton("取消", new DelistCancelListener(this))
				.setPositiveButton("确定", new RiskAgreementConfirmListener(this));

		AlertDialog alertDialog = dialog.create();// 创建
		if (content.startsWith("http")) {
			WebView wv = new WebView(this);
			wv.setWebViewClient(new DesktopWebViewClient(this));
			wv.loadUrl(content);
			alertDialog.setView(wv);
		} else {
			alertDialog.setMessage(content);
		}
		alertDialog.show();
	}

	/**
	 * Does nothing without a stock, and stops with a message when there is no stock account.
	 */
	@Override
	protected void submitEntrust(String priceText) {
		if (stockInfo == null) {
			return;
		}

		String stockAccount = entrustView.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			showStatusMessage("股东代码不存在!");
			return;
		}

		String priceProp = entrustView.getPriceProp();
		String price = priceText;

		// An empty price property is treated as a limit order: the price must be numeric and the
		// limit code is sent. Any other property sends the price "1" instead of the typed one.
		if (LicenseUtil.isEmpty(priceProp)
				|| TradeConstants.LIMIT_PRICE_CODE.equals(priceProp)) {
			if (LicenseUtil.isEmpty(price) || !LicenseUtil.isNumeric(price)) {// 检查价格是否正确
				return;
			}

			priceProp = TradeConstants.LIMIT_PRICE_CODE.toString();
		} else {
			price = "1";
		}

		// Only futures and margin accounts send a request here, each with entrust direction "1";
		// for other accounts nothing is sent.
		if (TradeAccountHelper.isFuturesAccount()) {
			EntrustPricePacket bp = new EntrustPricePacket();
			bp.setStockAccount(stockAccount);
			bp.setExchangeType(entrustView.getExchangeType());
			bp.setStockCode(stockInfo.getStockCode());
			bp.setEntrustPrice(price);
			bp.setEntrustProp(priceProp);
			bp.setEntrustBs("1");

			TradeQuoteRequests.sendEntrustPrice(bp, tradeCallback);
		} else if (TradeAccountHelper.isMarginAccount()) {
			MarginEnabledAmountQuery bp = new MarginEnabledAmountQuery();
			bp.setStockAccount(stockAccount);
			bp.setExchangeType(entrustView.getExchangeType());
			bp.setStockCode(stockInfo.getStockCode());
			bp.setEntrustPrice(price);
			bp.setEntrustProp(priceProp);
			bp.setEntrustBs("1");

			TradeQuoteRequests.sendTradeRequest(bp, tradeCallback);
		}
	}
}
