/*
 * Handles replies for the reserve-cash screen: function 28504 loads the current reserved amount
 * and its change time into the form, and 28503 reports whether setting a new amount worked, then
 * clears the edit field and queries again so the form shows the new value. Progress is hidden on
 * every reply, failed or successful.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractReserveCashActivity;

public class ReserveCashNetworkHandler extends NetworkEventHandler {

    final FundEtcContractReserveCashActivity activity; // outer

    public ReserveCashNetworkHandler(
            FundEtcContractReserveCashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        this.activity.hideProgress();
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent networkEvent = (INetworkEvent) msg.obj;
        int functionId = networkEvent.getFunctionId();
        byte[] bytes = networkEvent.getMessageBody();
        this.activity.hideProgress();
        if (functionId == 28504) {
            CashProductWithdrawQuery withdrawQuery = new CashProductWithdrawQuery(
                    bytes);
            // A reply without answer data leaves the fields unchanged and shows no message.
            if ((withdrawQuery == null)
                    || (withdrawQuery.getAnsDataObj() == null)) {
                return;
            }
            for (int i = 0; i < withdrawQuery.getRowCount(); i++) {
                withdrawQuery.setIndex(i);
                // Only the first row whose money type is "0" fills the fields; if no row matches,
                // they keep their old text.
                if (withdrawQuery.getMoneyType().equals(String.valueOf(0))) {
                    FundEtcContractReserveCashActivity.getCurrentMoneyEdit(this.activity).setText(
                            withdrawQuery.getOfcashBalance());
                    FundEtcContractReserveCashActivity.getTimeEdit(this.activity).setText(
                            withdrawQuery.getModifyTime());
                    break;
                }
            }
        } else if (functionId == 28503) {
            CashProductWithdrawPacket withdrawPacket = new CashProductWithdrawPacket(
                    bytes);
            // Missing answer data is reported as a failed setting; any reply with data counts as
            // success.
            if ((withdrawPacket == null)
                    || (withdrawPacket.getAnsDataObj() == null)) {
                this.activity.showStatusMessage("预留资金设置失败！");
            } else {
                this.activity.showStatusMessage("预留资金设置成功！");
                FundEtcContractReserveCashActivity.clearModifyEditFor(this.activity);
                // Clearing before re-querying means the typed value is gone by the time the
                // refreshed balance arrives.
                FundEtcContractReserveCashActivity.queryCashProductFor(this.activity);
            }
        }
    }

}
