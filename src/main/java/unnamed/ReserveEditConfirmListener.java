/*
 * Confirm handler of the change dialog that sends an edit packet for one reservation. The packet
 * holds the activity's stock code, the date shown in the activity's registered label and the
 * amount exactly as typed. It shows progress first, and the returned request id replaces the
 * activity's requestId. The activity's query handler receives the reply.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedEditPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

class ReserveEditConfirmListener implements DialogInterface.OnClickListener {
    final ReserveEditClickListener owner;
    final EditText textField;

    ReserveEditConfirmListener(ReserveEditClickListener owner, EditText textField) {
        this.owner = owner;
        this.textField = textField;
    }

    private void submit() {
        owner.activity.showProgress();
        // The date comes from the label the activity holds now, not from the owning listener's
        // validDate field.
        String validDate = (String) ReserveWithdrawActivity.getTypeLabel(owner.activity).getText();
        String moneyAmount = textField.getText().toString();
        final CashReservedEditPacket packet = new CashReservedEditPacket();
        packet.setStockCode(owner.activity.stockCode);
        packet.setValidDate(validDate);
        packet.setReserveBalance(moneyAmount);

        owner.activity.requestId = TradeQuoteRequests.sendTablePacket(packet,
                ReserveWithdrawActivity.getQueryHandler(owner.activity),
                false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        submit();
    }
}
