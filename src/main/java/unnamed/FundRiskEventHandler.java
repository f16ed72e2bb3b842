/*
 * Handles network replies for the fund risk questionnaire screen, hiding the progress indicator on
 * failure and success alike. Replies are told apart by function id. A 28308 reply loads the
 * questions into the activity and shows them. A 28307 or 7425 reply stores the client's risk level
 * and its name on the current account before posting a UI task. Other ids are ignored once the
 * indicator is hidden.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskQuestionActivity;

public class FundRiskEventHandler extends NetworkEventHandler {
    final FundRiskQuestionActivity activity;

    public FundRiskEventHandler(FundRiskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        this.activity.hideProgress();
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        this.activity.hideProgress();
        AccountInfo cfi;
        FundRiskLevelPacket riskpacket;
        if (event.getFunctionId() == 28308) {
            FundRiskQuery query = new FundRiskQuery(event.getMessageBody());
            // The questions are stored on the activity before the task is posted, so the task sees
            // the loaded data when it runs.
            FundRiskQuestionActivity.handleQuery(this.activity, query);
            this.activity.runOnUiThread(new ShowRiskQuestionsTask(this));
        } else if (event.getFunctionId() == 28307) {
            FundSetRiskPacket packet = new FundSetRiskPacket(event.getMessageBody());
            // The name is read once and used both in the text shown to the user and as an account
            // attribute.
            String clientRisklevelName = packet.getClientRisklevelName();
            String clientRisklevel = packet.getClientRisklevel();
            StringBuilder sb = new StringBuilder("您的风险等级为");
            String text = sb.append(clientRisklevelName).toString();
            // Both attributes are overwritten on whichever account the data handler reports as
            // current at this moment.
            cfi = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
            cfi.setAttribute("client_risklevel", clientRisklevel);
            cfi.setAttribute("client_risklevel_name", clientRisklevelName);
            this.activity.runOnUiThread(new ShowRiskLevelTask(this, text));
        } else if (event.getFunctionId() == 7425) {
            // Unlike 28307, the values come from named fields of the packet and no text is built;
            // RiskLevelSavedTask receives only the handler.
            riskpacket = new FundRiskLevelPacket(event.getMessageBody());
            cfi = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
            cfi.setAttribute("client_risklevel", riskpacket.getInfoByParam("client_risklevel"));
            cfi.setAttribute("client_risklevel_name", riskpacket.getInfoByParam("client_risklevel_name"));
            this.activity.runOnUiThread(new RiskLevelSavedTask(this));
        }
    }

    @Override
    protected void showErrorInfo(INetworkEvent iNetworkEvent) {
        super.showErrorInfo(iNetworkEvent);
    }
}
