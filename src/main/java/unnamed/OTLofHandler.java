/*
 * Decodes each reply by its function id and writes the result into the LOF form through the
 * activity's static accessors. Every success and every failure hides the progress first; a failure
 * also clears the activity's query-in-progress flag. Replies with ids not listed here are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;

/**
 * Answers of the LOF purchase/redeem form: shareholder accounts (407), the fund code lookup (217),
 * the available money (405), the purchase limit (301), the holding to redeem (403) and the order
 * (302).
 */
public class OTLofHandler extends NetworkEventHandler {

	final OTLofFundPurchaseRedeemActivity activity;

	public OTLofHandler(OTLofFundPurchaseRedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed() {
		activity.hideProgress();
		OTLofFundPurchaseRedeemActivity.setQueryInProgress(activity, false);
	}

	@Override
	public void onSuccess(Message msg) {
		activity.hideProgress();
		INetworkEvent event = (INetworkEvent) msg.obj;
		byte[] body = event.getMessageBody();
		switch (event.getFunctionId()) {
		case 407:
			// The shareholder accounts are stored on the application's current account before the
			// form reloads its account list from it.
			WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
					.loadFromStockholderQuery(new StockholderQuery(body));
			OTLofFundPurchaseRedeemActivity.reloadAccountsOf(activity);
			// A price request that waited for the accounts goes out now.
			if (OTLofFundPurchaseRedeemActivity.isAccountLoadFailed(activity)
					&& OTLofFundPurchaseRedeemActivity.getExchangeType(activity) != null) {
				OTLofFundPurchaseRedeemActivity.triggerRequestPrice(activity);
			}
			break;
		case 217: {
			MacsStockExQuery query = new MacsStockExQuery(body);
			StockInfo stockInfo = null;
			// Only the row whose code equals the last queried code is used; if none matches,
			// stockInfo stays null, applyStockInfoOf gets null and the exchange type keeps its old
			// value.
			for (int i = 0; i < query.getRowCount(); i++) {
				query.setIndex(i);
				if (query.getStockCode().equals(OTLofFundPurchaseRedeemActivity.getLastQueriedCode(activity))) {
					stockInfo = new StockInfo(query.getStockCode(), (short) query.getStockType());
					stockInfo.setStockName(query.getStockName());
					OTLofFundPurchaseRedeemActivity.setExchangeType(activity, query.getExchangeType());
					break;
				}
			}
			OTLofFundPurchaseRedeemActivity.applyStockInfoOf(activity, stockInfo);
		}
			break;
		case 405: {
			// In redeem mode the money reply is dropped, since the same view is written by the 403
			// holding reply.
			if (OTLofFundPurchaseRedeemActivity.isPurchaseMode(activity)) {
				TradeQuery query = new TradeQuery(body);
				// An empty reply leaves the field's previous text.
				if (query.getRowCount() > 0) {
					query.setIndex(0);
					OTLofFundPurchaseRedeemActivity.getEnableMoneyView(activity).setText(query.getInfoByParam("enable_balance"));
				}
			}
		}
			break;
		case 301: {
			EntrustPricePacket packet = new EntrustPricePacket(body);
			// The purchase limit is the price packet's enable amount.
			OTLofFundPurchaseRedeemActivity.getEnablePurchaseUpLimitView(activity).setText(packet.getEnableAmount());
		}
			break;
		case 403: {
			TradeQuery query = new TradeQuery(body);
			// Defaults to "0", so a fund not held shows 0 to redeem; rows without a stock_code are
			// skipped.
			String amount = "0";
			for (int i = 0; i < query.getRowCount(); i++) {
				query.setIndex(i);
				if (query.getInfoByParam("stock_code") != null
						&& query.getInfoByParam("stock_code").equals(OTLofFundPurchaseRedeemActivity.getLastQueriedCode(activity))) {
					amount = query.getInfoByParam("enable_amount");
					break;
				}
			}
			OTLofFundPurchaseRedeemActivity.getEnableMoneyView(activity).setText(amount);
		}
			break;
		case 302: {
			String entrustNo = new EntrustConfirmPacket(body).getEntrustNo();
			// The entrust number is appended only when the reply carries one, e.g. "委托提交成功！
			// 委托号：123"; the form is then reset.
			OTLofFundPurchaseRedeemActivity.showMessageDialog(activity,
					"委托提交成功！" + (LicenseUtil.isEmpty(entrustNo) ? "" : " 委托号：" + entrustNo));
			OTLofFundPurchaseRedeemActivity.resetFieldsOf(activity);
		}
			break;
		default:
			break;
		}
	}
}
