/*
 * Positive-button handler of a cancel-confirmation dialog. It reads the entrust number and
 * withdraw type from the activity, then sends one of three cancel requests chosen by the type,
 * with the exchange type taken from the activity's query.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.etf.SSCCActivity;

public class SsccConfirmClickListener implements
		android.content.DialogInterface.OnClickListener {

	final SSCCActivity activity;

	public SsccConfirmClickListener(SSCCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int withdrawType;
		String entrustNo = null;
		if (which == DialogInterface.BUTTON_POSITIVE) {
			entrustNo = SSCCActivity.getQuery(this.activity).getInfoByParam("entrust_no");
			// Integer.valueOf throws if the withdraw type text is not an integer.
			withdrawType = Integer.valueOf(SSCCActivity.getWithdrawType(this.activity));
			// Types 4 and 5 go ahead even with no entrust number; every other type needs a
			// non-blank one, or a status message is shown and nothing is sent.
			if (withdrawType == 4 || withdrawType == 5 || entrustNo != null
					&& entrustNo.trim().length() > 0) {
				this.activity.showProgress();

				String exchangeType = SSCCActivity.getQueryAlt(this.activity).getInfoByParam("exchange_type");
				// Types 4 and 5 each have their own request; every other type goes to
				// cancelEtfInternal.
				if (withdrawType == 4) {
					TradeQuoteRequests.sendEtfCashPurchaseCancelQuery(SSCCActivity.getAllData(this.activity), exchangeType, entrustNo, SSCCActivity.getQueryAlt2(this.activity));
				} else if (withdrawType == 5) {
					TradeQuoteRequests.sendEtfCashPurchaseCancelPacket(SSCCActivity.getAllDataAlt(this.activity), exchangeType, entrustNo, SSCCActivity.getQueryAlt3(this.activity));
				} else {
					TradeQuoteRequests.cancelEtfInternal(SSCCActivity.getAllDataAlt2(this.activity), exchangeType, entrustNo, SSCCActivity.getQueryAlt4(this.activity));
				}
			} else {
				this.activity.showStatusMessage("数据错误！缺少委托号");
			}
		}
	}
}
