/*
 * Network callback for the cash redeem screen. It hides the progress indicator first and then
 * handles replies by function id. A 7413 reply fills the fund name, company and code and triggers
 * the next query. A 7472 reply shows the redeemable amount. A 7473 reply shows a success or
 * failure dialog and then clears the inputs. Other ids are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRedeemPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRedeemActivity;

public class CashRedeemCallback extends NetworkEventHandler
{

    final  CashRedeemActivity activity;

    public CashRedeemCallback(CashRedeemActivity cashredeemactivity)
    {
        activity = cashredeemactivity;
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
            // Values are read without calling nextRow or setIndex, so they come from whatever row
            // the parsed query starts on.
            FundQuoteQuery fundquotequery = new FundQuoteQuery(messageBody);
            CashRedeemActivity.getNameView(activity).setText(fundquotequery.getFundName());
            CashRedeemActivity.setFundCompany(activity, fundquotequery.getFundCompany());
            CashRedeemActivity.setFundCode(activity, fundquotequery.getFundCode());
            // The company and code are stored before triggerQuery runs, so anything it reads from
            // the activity sees the new fund.
            CashRedeemActivity.triggerQuery(activity);
            return;
        }
        if(functionId == 7472)
        {
            CashRedeemableQuery cashredeemablequery = new CashRedeemableQuery(messageBody);
            CashRedeemActivity.getEnableAmountView(activity).setText(cashredeemablequery.getEnableSell());
            return;
        }
        if(functionId == 7473)
        {
            CashProductRedeemPacket cashproductredeempacket = new CashProductRedeemPacket(messageBody);
            // Only an error number exactly equal to "0" counts as success. Any other value,
            // including null, shows the fixed failure text with getErrorInfo appended.
            if(!"0".equals(cashproductredeempacket.getErrorNum()))
                LicenseUtil.showDialogOnMainThread(activity, (new StringBuilder()).append("\u59D4\u6258\u5931\u8D25,\u9519\u8BEF\u4FE1\u606F\uFF1A").append(cashproductredeempacket.getErrorInfo()).toString());
            else
                LicenseUtil.showDialogOnMainThread(activity, "\u59D4\u6258\u6210\u529F");
            // The inputs are cleared with flag true after both success and failure.
            CashRedeemActivity.clearInputs(activity, true);
        }
    }
}
