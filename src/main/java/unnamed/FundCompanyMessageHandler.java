/*
 * Receives network replies for a fund company detail screen and shows the fund list built from
 * function 651 replies. An error reply only shows a toast with the error text. Messages without an
 * INetworkEvent are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailActivity;

public class FundCompanyMessageHandler extends Handler {

    final FundCompanyDetailActivity activity;

    public FundCompanyMessageHandler(FundCompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message aMessage) {
        if (aMessage.obj != null && aMessage.obj instanceof INetworkEvent) {
            INetworkEvent event = (INetworkEvent) aMessage.obj;
            // The error branch does not hide the progress indicator.
            if (event.getReturnCode() != 0) {
                LicenseUtil.showToast(event.getErrorInfo());
            } else {
                switch (event.getFunctionId()) {
                    case 651:
                        // 只处理本页面发出的请求
                        if (FundCompanyDetailActivity.getQueryEventId(activity) != event.getEventId() && event
                                .getEventId() != 0) {
                            // Event id 0 is also accepted, so only replies carrying a different
                            // non-zero id are dropped, and a dropped reply leaves the progress
                            // indicator showing.
                            return;
                        }
                        activity.hideProgress();
                        MacsFundInCompanyQuery fundDetail = new MacsFundInCompanyQuery(
                                event.getMessageBody());
                        FundCompanyDetailActivity.showFundList(activity, fundDetail);
                        break;
                }
            }
        }
    }
}
