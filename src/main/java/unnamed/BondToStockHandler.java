/*
 * Routes each successful answer of the bond conversion screen by function id and writes the result
 * back into the activity. The lookup answer sets or clears the exchange type, and the sellable
 * answer updates the convertible amount label. The order answer hides progress, toasts the entrust
 * number and empties the code and amount fields. Progress is hidden only on failure and on the
 * order answer, not after the two lookups.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

/**
 * Answers of the bond conversion form: the code lookup (217) gives the exchange type, the sellable
 * query (300) the convertible amount, and any other answer is the conversion order.
 */
public class BondToStockHandler extends NetworkEventHandler {

	final BondToStockActivity activity;

	public BondToStockHandler(BondToStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed() {
		activity.hideProgress();
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getFunctionId() == 217) {
			MacsStockExQuery query = new MacsStockExQuery(event.getMessageBody());
			if (query.getRowCount() > 0) {
				query.setIndex(0);
				BondToStockActivity.setExchangeType(activity, query.getExchangeType());
			} else {
				// The exchange type is set to null when the code has no row, so a type from an
				// earlier code is not kept.
				BondToStockActivity.setExchangeType(activity, null);
				LicenseUtil.showToast("无此代码交易类别");
			}
		} else if (event.getFunctionId() == 300) {
			SellablePacket packet = new SellablePacket(event.getMessageBody());
			// The amount defaults to "0", so an answer without rows shows 可转数量：0 instead of an
			// older amount.
			String amount = "0";
			if (packet.getRowCount() > 0) {
				packet.setIndex(0);
				amount = packet.getEnableAmount();
			}
			BondToStockActivity.getSellBuyView(activity).setText("可转数量：" + amount);
		} else {
			activity.hideProgress();
			TablePacket result = new TablePacket(event.getMessageBody());
			String entrustNo = result.getInfoByParam("entrust_no");
			// The entrust number part is added only when entrust_no is non-empty.
			LicenseUtil.showToast("委托提交成功！" + (LicenseUtil.isEmpty(entrustNo) ? "" : " 委托号：" + entrustNo));
			BondToStockActivity.getBondCodeEdit(activity).setText("");
			BondToStockActivity.getAmountEdit(activity).setText("");
		}
	}
}
