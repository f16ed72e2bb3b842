/*
 * Positive-button handler of the cancel dialog that sends a cancel packet for one reservation. It
 * shows progress, then takes the stock code from the activity and the date from its owning click
 * listener. It stores the returned request id on the activity, and the activity's query handler
 * receives the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedCancelPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

class ReserveCancelConfirmListener implements DialogInterface.OnClickListener {
    final ReserveCancelClickListener owner;

    ReserveCancelConfirmListener(ReserveCancelClickListener owner) {
        this.owner = owner;
    }

    private void submit() {
        owner.activity.showProgress();
        CashReservedCancelPacket packet = new CashReservedCancelPacket();
        // The stock code is whatever was last set on the activity; the row's button wrapper sets
        // it just before this dialog opens.
        packet.setStockCode(owner.activity.stockCode);
        packet.setInfoByParam("valid_date", owner.validDate);
        owner.activity.requestId = TradeQuoteRequests.sendTablePacket(packet,
                ReserveWithdrawActivity.getQueryHandler(owner.activity),
                false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        submit();
    }
}
