/*
 * Dialog button handler that turns the edit dialog's amount field and status spinner into a
 * CashProductInfoEditPacket. It adds the fund code, fund company, stock account and transaction
 * account from the activity's query results. The packet is sent as a trade request, and the reply
 * goes to the handler from getResultHandlerFor.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

public class CashProductEditConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * The amount field and status spinner are read only when the button is pressed, so their
     * values at that moment are what gets sent.
     */
    final EditText amountEdit;
    final CashQueryActivity activity;
    final Spinner statusSpinner;

    public CashProductEditConfirmListener(CashQueryActivity cashqueryactivity, EditText edittext, Spinner spinner)
    {
        activity = cashqueryactivity;
        amountEdit = edittext;
        statusSpinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        CashProductInfoEditPacket cashproductinfoeditpacket = new CashProductInfoEditPacket();
        cashproductinfoeditpacket.setFundCode(CashQueryActivity.getQueryForModify(activity).getInfoByParam("fund_code"));
        cashproductinfoeditpacket.setFundCompany(CashQueryActivity.getQueryForCancel(activity).getInfoByParam("fund_company"));
        cashproductinfoeditpacket.setStockAccount(CashQueryActivity.getQueryForPopup(activity).getInfoByParam("stock_account"));
        cashproductinfoeditpacket.setTransAccount(CashQueryActivity.getQueryForClick(activity).getInfoByParam("trans_account"));
        // The amount is sent exactly as typed, with no numeric check. An empty field sends an
        // empty string.
        cashproductinfoeditpacket.setOfcashBalance(amountEdit.getText().toString());
        // The status is the spinner's zero-based position as text. For example, the second item
        // sends "1". With nothing selected, getSelectedItemPosition returns -1, so "-1" is sent.
        cashproductinfoeditpacket.setOfcashStatus(String.valueOf(statusSpinner.getSelectedItemPosition()));
        TradeQuoteRequests.sendTradeRequest(cashproductinfoeditpacket, CashQueryActivity.getResultHandlerFor(activity));
    }
}
