/*
 * Confirm handler of the register dialog that sends a register packet. The packet holds the
 * spinner's selected date, the amount as typed and the activity's stock code. It shows progress
 * first, stores the returned request id on the activity and routes the reply to the activity's
 * query handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedRegPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

class ReserveRegisterConfirmListener implements DialogInterface.OnClickListener {
    final ReserveRegisterClickListener owner;
    final EditText textField;

    ReserveRegisterConfirmListener(ReserveRegisterClickListener owner, EditText textField) {
        this.owner = owner;
        this.textField = textField;
    }

    private void submit() {
        owner.activity.showProgress();
        // getSelectedItem is cast to String, so the spinner's adapter must hold strings, as the
        // ArrayAdapter<String> built for date replies does; an empty spinner gives a null date.
        String selectedDay = (String) ReserveWithdrawActivity.getTypeSpinner(owner.activity).getSelectedItem();
        String moneyAmount = textField.getText().toString();
        CashReservedRegPacket packet = new CashReservedRegPacket();
        packet.setValidDate(selectedDay);
        packet.setReserveBalance(moneyAmount);
        // The stock code is the value last written to the activity by a list reply, a fund-code
        // reply, a drawn row or a row button click.
        packet.setStockCode(owner.activity.stockCode);
        owner.activity.requestId = TradeQuoteRequests.sendTablePacket(packet,
                ReserveWithdrawActivity.getQueryHandler(owner.activity), false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        submit();
    }
}
