/*
 * Splits one entrust order across trading seats. startEntrust sends a query, and a 403 reply,
 * parsed as StockPositionQuery, fills seatAmounts with each seat's enable amount for the stock, or
 * sends one unsplit EntrustStockPacket when there is nothing to split. prepareSplit then spreads
 * the entered amount over those seats into splitItems, and resetAndSubmit or configureAndSubmit
 * sends the first part. Each 302 reply, success or failure, appends to resultMessage and sends the
 * next part, so parts go out one at a time. When none remain, a dialog with the whole message is
 * posted and seatFilter is cleared.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 拆委托的事件处理
 * 
 * 
 */
public class EntrustSplitHandler extends NetworkEventHandler {
	Context context;
	/**
	 * Maps seat number to enable amount from the latest 403 reply, plus the total under the key
	 * can_sell_count; it is rebuilt on each such reply.
	 */
	protected HashMap<String, BigDecimal> seatAmounts = new HashMap();
	/**
	 * Maps seat number to the amount still to be sent; splitAmount fills it and each submitNext
	 * call removes entries from it.
	 */
	private HashMap<String, BigDecimal> splitItems = new HashMap<String, BigDecimal>();
	/**
	 * Read from the current account at construction and again in resetAndSubmit; it picks margin
	 * or plain packets and sets subsystem 112 on the unsplit packet.
	 */
	boolean isMargin;
	String exchangeType;
	String marketCode;
	String stockAccount;
	String entrustPrice;
	/**
	 * Result lines of every part in the current run; the dialog tasks show it and then reset it to
	 * empty.
	 */
	String resultMessage = "";
	private String stockCode;
	/**
	 * When set, only this seat's rows count from the 403 reply; null counts all rows. It is
	 * cleared when a run ends.
	 */
	private String seatFilter;
	Handler handler;
	/**
	 * Entrust property for split parts: 0 by default, replaced by configureAndSubmit and kept for
	 * later runs.
	 */
	private String entrustProp = "0";
	TradeNormalEntrustView entrustView;

	public EntrustSplitHandler(Context context) {
		this.isMargin = WinnerApplication.getInstance().getDataHandler()
				.getCurrentAccount().isTertiary();
		this.context = context;
	}

	/**
	 * Takes seats in map iteration order, skipping the excluded seat, the total key and zero
	 * amounts, until their sum reaches the amount. The last seat taken gets only what is still
	 * needed, and any shortfall goes to the excluded seat. Example: seats A 300 and B 500, amount
	 * 600: A gets 300, the total becomes 800, so B gets 600 - 800 + 500 = 300. With amount 1000
	 * both are used in full and the excluded seat gets 200.
	 */
	private void splitAmount(String amount) {
		if (this.splitItems.size() > 0) {
			this.splitItems.clear();
		}
		// amount must be a decimal string, or new BigDecimal throws after splitItems has already
		// been cleared.
		BigDecimal inputedAmount = new BigDecimal(amount);

		// 需要排除的席位
		String excludeSeat = WinnerApplication.getInstance().getDataHandler()
				.getCurrentAccount().getSeatNo(this.stockAccount);

		Iterator<String> it = this.seatAmounts.keySet().iterator();
		BigDecimal totalAmount = new BigDecimal(0);
		String curSeat = "";

		while (it.hasNext()) {
			curSeat = (String) it.next();
			if (curSeat.equals(excludeSeat) || curSeat.equals("can_sell_count"))
				continue;
			BigDecimal curAmount = (BigDecimal) this.seatAmounts.get(curSeat);
			// Only an amount whose text is exactly 0 is skipped.
			if (curAmount.toString().equals("0")) {
				continue;
			}
			totalAmount = totalAmount.add(curAmount);
			if (totalAmount.compareTo(inputedAmount) >= 0) {
				BigDecimal surplusAmount = inputedAmount
						.subtract(totalAmount);
				curAmount = surplusAmount.add(curAmount);
				this.splitItems.put(curSeat, curAmount);
				break;
			}
			this.splitItems.put(curSeat, curAmount);
		}
		if (totalAmount.compareTo(inputedAmount) < 0) {
			BigDecimal surplusAmount = inputedAmount.subtract(totalAmount);
			this.splitItems.put(excludeSeat, surplusAmount);
		}
	}

	/**
	 * 取得拆分的数量，然后发送数据包
	 * 
	 * @return true：已提交一笔委托 false：没有待执行的委托
	 */
	private boolean submitNext() {
		if (this.splitItems == null || this.splitItems.size() == 0)
			return false;
		Iterator<String> it = this.splitItems.keySet().iterator();
		String seatNo;
		BigDecimal amountValue;
		// 跳过数量为0的席位
		do {
			// Every visited entry is removed, zero ones included, so the next call starts after
			// the part just sent.
			if (!it.hasNext()) {
				return false;
			}
			seatNo = it.next();
			amountValue = this.splitItems.get(seatNo);
			it.remove();
		} while (amountValue.toString().equals("0"));
		this.submitEntrust(seatNo, amountValue);
		return true;
	}

	/**
	 * 首先查询可卖股数或者可用资金
	 * 
	 */
	public void startEntrust(Handler handler, TradeNormalEntrustView view,
			String stockCode, String stockAccount, String exchangeType,
			String seat, String entrustPrice) {
		this.setEntrustView(view);
		this.stockCode = stockCode;
		this.exchangeType = exchangeType;
		this.entrustPrice = entrustPrice;
		this.stockAccount = stockAccount;
		this.handler = handler;
		// With trade_more_seat on, this handler is passed as the receiver and the split flow
		// follows; with it off, the caller's handler is passed instead.
		boolean flag = WinnerApplication.getInstance().getConfigService()
				.getBoolean("trade_more_seat");
		if (flag) {
			TradeQuoteRequests.queryPositionOrEntrust(flag, this, stockCode, stockAccount, this.isMargin, exchangeType, seat, entrustPrice);
		} else {
			TradeQuoteRequests.queryPositionOrEntrust(flag, this.handler, stockCode, stockAccount, this.isMargin, exchangeType, seat, entrustPrice);
		}
	}

	@Override
	public void onSuccess(Message msg) {
		final INetworkEvent event = (INetworkEvent) msg.obj;
		int funcId = event.getFunctionId();
		byte AnsBytes[] = event.getMessageBody();
		if (403 == funcId) {
			StockPositionQuery query = new StockPositionQuery(AnsBytes);
			query.beforeFirst();
			String excludeSeat = WinnerApplication.getInstance()
					.getDataHandler().getCurrentAccount().getSeatNo(this.stockAccount);
			// No rows, or a single row whose seat is the excluded seat, leaves nothing to split,
			// so one packet is sent straight to the caller's handler.
			if (query.getRowCount() < 1
					|| (query.getRowCount() == 1 && query.nextRow() && excludeSeat.equals(query
							.getSeat()))) {
				EntrustStockPacket packet = new EntrustStockPacket();
				if (this.isMargin) {
					packet.setSubSystemNo(112);
				}
				packet.setStockAccount(stockAccount);
				packet.setExchangeType(exchangeType);
				packet.setStockCode(stockCode);
				packet.setEntrustPrice(this.entrustPrice);
				packet.setEntrustProp("0");
				packet.setEntrustBs("2");
				TradeQuoteRequests.sendTradeRequest(packet, handler);
				return;
			}

			BigDecimal totalAmount = new BigDecimal(0);
			BigDecimal curAmount;
			this.seatAmounts.clear();
			// nextRow in the check above may have moved the cursor, so it is reset before the full
			// scan.
			query.beforeFirst();
			// Rows for other stocks are skipped, and every row is skipped when stockCode is null.
			while (this.stockCode != null && query.nextRow()) {
				if (!stockCode.equals(query.getStockCode())) {
					continue;
				}
				String curSeat = query.getSeat();
				if (this.seatFilter != null && !this.seatFilter.equals(curSeat)) {
					continue;
				}
				// A row whose enable amount does not parse is left out of both the map and the
				// total.
				try {
					curAmount = new BigDecimal(query.getEnableAmount());
					totalAmount = totalAmount.add(curAmount);
					this.seatAmounts.put(curSeat, curAmount);
				} catch (Exception e) {
				}
			}
			// The total shares the map with the seat keys; splitAmount skips this key.
			this.seatAmounts.put("can_sell_count", totalAmount);
			String totalAmountView = String.valueOf(totalAmount);
			this.post(new SumUpdateTask(this, totalAmountView));
		} else if (funcId == 302) {
			TradePacket confirmPacket;
			if (this.isMargin) {
				confirmPacket = new MarginEntrustConfirmPacket(AnsBytes);
			} else {
				confirmPacket = new EntrustConfirmPacket(AnsBytes);
			}
			if (confirmPacket == null || confirmPacket.getAnsDataObj() == null) {
				return;
			}
			String entrustNo = null;
			String currInfo = null;
			if (this.isMargin) {
				entrustNo = ((MarginEntrustConfirmPacket) confirmPacket)
						.getEntrustNo();
			} else {
				entrustNo = ((EntrustConfirmPacket) confirmPacket)
						.getEntrustNo();
			}
			if (entrustNo != null && entrustNo.trim().length() > 0)
				currInfo = "委托成功\n 委托编号：" + entrustNo;
			else {
				currInfo = "委托成功\n";
			}
			this.resultMessage = this.resultMessage + " " + currInfo + "\n";
			// Sending the next part here is what chains the run; the run ends only when nothing is
			// left.
			if (!this.submitNext()) {
				this.onFunctionFinished(funcId);
				this.post(new ResultDialogTask(this));
				this.seatFilter = null;
			}
		}
	}

	/**
	 * Empty hook, called once when a run drains, before the result or failure dialog is posted.
	 */
	protected void onFunctionFinished(int functionId) {
	}

	@Override
	public void onFailed() {
	}

	public void setEntrustView(TradeNormalEntrustView entrustView) {
		this.entrustView = entrustView;
	}

	public void setSeatFilter(String seatFilter) {
		this.seatFilter = seatFilter;
	}
	

	/**
	 * 提交委托
	 * 
	 * @param stockCode
	 *            股票代码
	 * @param exchangeType
	 *            市场
	 * @param entrustPrice
	 *            提交价格
	 */
	public void resetAndSubmit(String type, String stockCode, String exchangeType, String entrustPrice, String stockAccount) {
		// The type argument is what submitEntrust sends as the exchange type; the exchangeType
		// argument goes to marketCode.
		this.exchangeType = type;
		this.stockCode = stockCode;
		this.marketCode = exchangeType;
		this.entrustPrice = entrustPrice;
		this.stockAccount = stockAccount;
		// The current account may have changed since construction, so the margin choice is read
		// again.
		this.isMargin = WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
				.isTertiary();
		// Sends only the first part. prepareSplit must have run first, or splitItems is empty and
		// nothing is sent.
		this.submitNext();
	}
	
	public void configureAndSubmit(String prop, String type, String stockCode, String exchangeType, String entrustPrice, String stockAccount) {
		entrustProp = prop;
		this.resetAndSubmit(type, stockCode, exchangeType, entrustPrice, stockAccount);
	}

	/**
	 * Builds one part from the stored stock, price, account and entrust property plus the given
	 * seat and amount; this handler is the receiver, so the replies come back here.
	 */
	public void submitEntrust(String seatNo, BigDecimal entrustAmount) {
		if (this.isMargin) {
			MarginEntrustConfirmPacket unittrustConfirmPacket = new MarginEntrustConfirmPacket();
			unittrustConfirmPacket.setExchangeType(this.exchangeType);
			unittrustConfirmPacket.setStockCode(this.stockCode);
			unittrustConfirmPacket.setEntrustAmount(entrustAmount.toString());
			unittrustConfirmPacket.setEntrustPrice(this.entrustPrice);
			unittrustConfirmPacket.setEntrustBs("2");
			unittrustConfirmPacket.setEntrustProp(this.entrustProp);
			unittrustConfirmPacket.setStockAccount(this.stockAccount);
			unittrustConfirmPacket.setSeatNo(seatNo);
			TradeQuoteRequests.sendTradeRequest(unittrustConfirmPacket, this);
		} else {
			final EntrustConfirmPacket unittrustConfirmPacket = new EntrustConfirmPacket();
			unittrustConfirmPacket.setExchangeType(this.exchangeType);
			unittrustConfirmPacket.setStockCode(this.stockCode);
			unittrustConfirmPacket.setEntrustAmount(entrustAmount.toString());
			unittrustConfirmPacket.setEntrustPrice(this.entrustPrice);
			unittrustConfirmPacket.setEntrustBs("2");
			unittrustConfirmPacket.setStockAccount(this.stockAccount);
			unittrustConfirmPacket.setEntrustProp(this.entrustProp);
			unittrustConfirmPacket.setSeatNo(seatNo);
			TradeQuoteRequests.sendTradeRequest(unittrustConfirmPacket, this);
		}
	}

	@Override
	protected void showErrorInfo(INetworkEvent event) {
		// A failed part is recorded and the run goes on with the next part; the failure dialog
		// appears only when the last reply is a failure.
		if (event.getFunctionId() == 302) {
			this.resultMessage += " 委托失败," + event.getErrorInfo() + "\n";
			if (!this.submitNext()) {
				this.onFunctionFinished(event.getFunctionId());
				this.post(new FailDialogTask(this));
				this.seatFilter = null;
			}
		} else {
			super.showErrorInfo(event);
		}
	}

	public void prepareSplit(String amount) {
		this.splitAmount(amount);
	}

	/**
	 * Counts pending entries, which submitNext removes, so this must be asked before submitting
	 * starts.
	 */
	public boolean hasMultipleSplits() {
		return this.splitItems.size() > 1;
	}
}
