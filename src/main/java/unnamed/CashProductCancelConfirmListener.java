/*
 * Dialog button handler that builds a new CashProductCancelPacket from four values in the
 * activity's query results: fund company, fund code, stock account and transaction account. It
 * sends the packet as a trade request, and the reply goes to the handler returned by
 * getResultHandlerOf2.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductCancelPacket;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

public class CashProductCancelConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final CashQueryActivity activity;

    public CashProductCancelConfirmListener(CashQueryActivity cashqueryactivity)
    {
        activity = cashqueryactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // A fresh packet is built on each click, so every press sends its own request. The button
        // index is not checked.
        CashProductCancelPacket cashproductcancelpacket = new CashProductCancelPacket();
        // Each value is read by parameter name through a different activity accessor, and the
        // values are taken at the moment of the click.
        cashproductcancelpacket.setFundCompany(CashQueryActivity.getQueryForRequest(activity).getInfoByParam("fund_company"));
        cashproductcancelpacket.setFundCode(CashQueryActivity.getQueryForResult(activity).getInfoByParam("fund_code"));
        cashproductcancelpacket.setStockAccount(CashQueryActivity.getQueryForDialog(activity).getInfoByParam("stock_account"));
        cashproductcancelpacket.setTransAccount(CashQueryActivity.getQueryForRefresh(activity).getInfoByParam("trans_account"));
        TradeQuoteRequests.sendTradeRequest(cashproductcancelpacket, CashQueryActivity.getResultHandlerOf2(activity));
    }
}
