/*
 * Network callback for the cash registration screen that hides progress and then handles two reply
 * types. A 7413 reply is stored as the activity's fund quote, and its fund codes fill a new
 * spinner adapter, which is passed to the UI thread through CashRegisterUiRunnable. A 7475 reply
 * shows a success or failure dialog and clears the inputs. Other ids are ignored.
 */
package unnamed;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRegisterActivity;

public class CashRegisterCallback extends NetworkEventHandler
{

    final  CashRegisterActivity activity;

    public CashRegisterCallback(CashRegisterActivity cashregisteractivity)
    {
        activity = cashregisteractivity;
    }

    @Override
    public void onFailed()
    {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Message message)
    {
        activity.hideProgress();
        INetworkEvent inetworkevent = (INetworkEvent)message.obj;
        byte messageBody[] = inetworkevent.getMessageBody();
        int functionId = inetworkevent.getFunctionId();
        if(functionId == 7413)
        {
            CashRegisterActivity.setFundQuote(activity, new FundQuoteQuery(messageBody));
            // A new adapter replaces the old one on each 7413 reply, so codes from earlier replies
            // are not kept.
            CashRegisterActivity.setStatusAdapter(activity, new ArrayAdapter(activity, android.R.layout.simple_spinner_item));
            CashRegisterActivity.getStatusAdapter(activity).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // setIndex moves the shared quote to row j before getFundCode reads it, so the quote
            // is left on the last row after the loop. With zero rows the adapter stays empty.
            for(int j = 0; j < CashRegisterActivity.getFundQuote(activity).getRowCount(); j++)
            {
                CashRegisterActivity.getFundQuote(activity).setIndex(j);
                CashRegisterActivity.getStatusAdapter(activity).add(CashRegisterActivity.getFundQuote(activity).getFundCode());
            }

            // The adapter is filled on the callback's thread and only then handed to the UI
            // thread. The return stops the 7475 check from also running.
            activity.runOnUiThread(new CashRegisterUiRunnable(this));
            return;
        }
        if(functionId == 7475)
        {
            CashProductRegPacket cashproductregpacket = new CashProductRegPacket(messageBody);
            // Only an error number equal to "0" counts as success. Null or any other value shows
            // the fixed failure text followed by getErrorInfo.
            if(!"0".equals(cashproductregpacket.getErrorNum()))
                LicenseUtil.showDialogOnMainThread(activity, (new StringBuilder()).append("\u59D4\u6258\u5931\u8D25,\u9519\u8BEF\u4FE1\u606F\uFF1A").append(cashproductregpacket.getErrorInfo()).toString());
            else
                LicenseUtil.showDialogOnMainThread(activity, "\u59D4\u6258\u6210\u529F");
            // The inputs are cleared with flag true after either outcome.
            CashRegisterActivity.clearInputs(activity, true);
        }
    }
}
