/*
 * Handles one network reply for the ETF purchase and redemption screen, read from the Message's
 * obj when run. It hides progress and toasts the error text on a nonzero return code. Otherwise it
 * switches on the function id and parses the body with the matching packet class: matching the
 * typed code, loading stockholder accounts, showing available cash or holdings, showing the
 * purchase limit, or reporting the entrust result. Several failure branches share the activity's
 * info-pending flag, so after one shows its message the others stay silent until the flag is
 * cleared.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;

class ETFQueryRunnable implements Runnable {

	final ETFPurchaseRedemptNetworkHandler owner;
	final Message message;

	ETFQueryRunnable(ETFPurchaseRedemptNetworkHandler owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		INetworkEvent event = (INetworkEvent) message.obj;
		// Progress is hidden before any check, so it is gone on every path, error or not.
		owner.activity.hideProgress();
		if (event.getReturnCode() != 0) {
			Toast.makeText(owner.activity, event.getErrorInfo(),
					Toast.LENGTH_SHORT).show();
		} else {
			byte[] messageBody = event.getMessageBody();
			// A null body skips all parsing and leaves the screen unchanged.
			if (messageBody != null) {
				switch (event.getFunctionId()) {
				case 217:
				{
					MacsStockExQuery stockExQuery = new MacsStockExQuery(
							messageBody);
					if (stockExQuery != null
							&& stockExQuery.getAnsDataObj() != null) {

						if (stockExQuery.getRowCount() > 0) {
							// Rows are scanned for the one whose stock code equals the activity's
							// last code; the break stops the loop at the first match, so later
							// duplicate rows are ignored.
							for (int i = 0; i < stockExQuery.getRowCount(); i++) {
								stockExQuery.setIndex(i);
								if (ETFPurchaseRedemptActivity.getLastCode(
										owner.activity).equals(
										stockExQuery.getStockCode())) {
									StockInfo info = new StockInfo(
											stockExQuery.getStockCode(),
											(short) stockExQuery
													.getStockType());
									info.setStockName(stockExQuery
											.getStockName());
									// The exchange type is stored even when blank, but the stock
									// info is dispatched only when both the name and the stored
									// type are non-blank after trimming.
									ETFPurchaseRedemptActivity.setExchangeType(
											owner.activity,
											stockExQuery.getExchangeType());
									if (stockExQuery.getStockName().trim()
											.length() > 0
											&& ETFPurchaseRedemptActivity
													.getExchangeType(
															owner.activity)
													.trim().length() > 0) {
										ETFPurchaseRedemptActivity
												.dispatchStockInfo(
														owner.activity, info);
									}
									break;
								}
							}
						} else {
							// Zero rows means the lookup found nothing; this message is not gated
							// by the pending flag.
							owner.activity.showStatusMessage("查找基金代码失败");
						}
					}
				}
					break;
				case 407:
				{
					StockholderQuery stockholderQuery = new StockholderQuery(
							messageBody);
					if (stockholderQuery != null
							&& stockholderQuery.getAnsDataObj() != null) {
						// Accounts are loaded only when the answer data exists, while the row
						// count check below runs either way.
						WinnerApplication.getInstance().getDataHandler()
								.getCurrentAccount().loadFromStockholderQuery(stockholderQuery);
					}

					if (stockholderQuery.getRowCount() > 0) {
						// Both checks can pass for one reply, in which case a price request is
						// made and then the entrust is submitted.
						if (ETFPurchaseRedemptActivity.isAccountMissing(owner.activity))
							ETFPurchaseRedemptActivity.callRequestPrice(owner.activity);
						if (ETFPurchaseRedemptActivity.isInitialized(owner.activity))
							owner.activity.submitEntrust();
					} else {
						// The pending flag limits this failure message to one showing until
						// something clears it.
						if (!ETFPurchaseRedemptActivity.isInfoPending(owner.activity)) {
							ETFPurchaseRedemptActivity.setInfoPending(owner.activity, true);
							owner.activity.showStatusMessage("查询股东账号失败!");
						}
					}
				}
					break;
				case 405:
				{
					TradeQuery stockQuery = new TradeQuery(messageBody);
					if (stockQuery != null
							&& stockQuery.getAnsDataObj() != null) {
						if (stockQuery.getRowCount() > 0) {
							// Only the first row's enable_balance is read and shown as available
							// cash.
							stockQuery.setIndex(0);
							String enableCash = stockQuery
									.getInfoByParam("enable_balance");
							ETFPurchaseRedemptActivity.getEnableMoneyView(
									owner.activity).setText(enableCash);
						} else {
							if (!ETFPurchaseRedemptActivity.isInfoPending(owner.activity)) {
								ETFPurchaseRedemptActivity.setInfoPending(owner.activity, true);
								owner.activity.showStatusMessage("当前没有可用资金!");
							}
						}
					}
				}
					break;
				case 301:
				{
					BuyablePacket buyablepacket = new BuyablePacket(messageBody);
					if (buyablepacket != null
							&& buyablepacket.getAnsDataObj() != null) {
						if (buyablepacket.getRowCount() > 0) {
							// The buyable packet's enable amount is shown as the purchase upper
							// limit.
							String enableCount = buyablepacket.getEnableAmount();
							ETFPurchaseRedemptActivity.getPurchaseUpLimitView(
									owner.activity).setText(enableCount);
						} else {
							if (!ETFPurchaseRedemptActivity.isInfoPending(owner.activity)) {
								ETFPurchaseRedemptActivity.setInfoPending(owner.activity, true);
								owner.activity.showStatusMessage("当前没有可以申购的lof基金!");
							}
						}
					}
				}
					break;
				case 403:// 查询持仓
				{
					TradeQuery tradeQuery = new TradeQuery(messageBody);
					int count = tradeQuery.getRowCount();
					if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {

						if (count > 0) {
							// While a holdings query is in progress, each row's stock_code is
							// copied into a new array sized to the row count, then the query goes
							// to onQueryResult and querying is cleared. beforeFirst followed by
							// nextRow means row i is read after i+1 nextRow calls, so 3 rows fill
							// indexes 0 to 2. Otherwise the current row's enable_amount is shown
							// in the available money view.
							if (ETFPurchaseRedemptActivity.isQuerying(owner.activity)) {
								tradeQuery.beforeFirst();
								int num = tradeQuery.getRowCount();
								ETFPurchaseRedemptActivity.setCodeList(owner.activity, new String[num]);
								for (int i = 0; i < num; i++) {
									tradeQuery.nextRow();
									ETFPurchaseRedemptActivity.getCodeList(
											owner.activity)[i] = tradeQuery
											.getInfoByParam("stock_code");
								}
								owner.activity.onQueryResult(tradeQuery);
								ETFPurchaseRedemptActivity.setQuerying(owner.activity, false);
							} else {
								String enableCash = tradeQuery
										.getInfoByParam("enable_amount");
								ETFPurchaseRedemptActivity.getEnableMoneyView(
										owner.activity).setText(enableCash);
							}
						} else {
							// With no holdings, the holdings layout is hidden, a status message is
							// shown and the available value is set to "0".
							LinearLayout layout = (LinearLayout) owner.activity
									.findViewById(R.id.etfchicanglinear);
							layout.setVisibility(View.GONE);
							owner.activity.showStatusMessage("当前您没有持仓");
							ETFPurchaseRedemptActivity.getEnableMoneyView(
									owner.activity).setText("0");
						}
					}
				}
					break;
				case 302:
				{
					EntrustCfmPacket entrustCfmPacket = new EntrustCfmPacket(
							messageBody);
					if (entrustCfmPacket != null
							&& entrustCfmPacket.getAnsDataObj() != null) {
						// The failure text depends on purchase versus redemption and is shown only
						// when no rows come back and the pending flag is unset.
						String boring = ETFPurchaseRedemptActivity.isPurchase(
								owner.activity) ? "申购操作失败!"
								: "赎回操作失败!";
						if (entrustCfmPacket.getRowCount() > 0) {
							String entrustnumber = entrustCfmPacket
									.getEtstNum();
							// On success the entrust number from the reply is shown and all fields
							// are cleared.
							ETFPurchaseRedemptActivity
									.showMessage(
											(Activity) owner.activity,
											"委托成功,委托编号：" + entrustnumber);
							ETFPurchaseRedemptActivity
									.callClearAllFields(owner.activity);
						} else {
							if (!ETFPurchaseRedemptActivity.isInfoPending(owner.activity)) {
								ETFPurchaseRedemptActivity.setInfoPending(owner.activity, true);
								ETFPurchaseRedemptActivity.showMessage(
										(Activity) owner.activity, boring);
							}
						}
					}
				}
					break;
				}
			}
		}
	}

}
