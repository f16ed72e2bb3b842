/*
 * Receives network replies for a contract screen and routes them by function id. A non-zero return
 * code hides the progress indicator and shows the error text as a toast. A successful 1039 reply
 * can update the held quote's previous close, and a successful 1510 reply fills the contract list.
 * Messages whose obj is null or not an INetworkEvent are ignored and leave the progress indicator
 * as it is.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;

public class ContractMessageHandler extends Handler {

    /**
     * The activity whose progress indicator, quote holder and contract list this handler updates.
     */
    final ContractActivity activity;

    public ContractMessageHandler(ContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null && msg.obj instanceof INetworkEvent) {
            INetworkEvent networkEvent = (INetworkEvent) msg.obj;
            if (networkEvent.getReturnCode() != 0) {
                activity.hideProgress();
                LicenseUtil.showToast(networkEvent.getErrorInfo());
            } else {
                // Progress is hidden before the function id is checked, so it ends even for
                // function ids with no case below.
                activity.hideProgress();

                switch (networkEvent.getFunctionId()) {
                    case 1039:
                        QuoteFieldsPacket packet = new QuoteFieldsPacket(
                                networkEvent
                                        .getMessageBody());
                        if (packet != null && packet.getAnsDataObj() != null) {
                            // The previous close is stored only when setAnsCodeInfo, given the
                            // holder's current code info, returns true; otherwise the reply
                            // changes nothing.
                            if (packet.setAnsCodeInfo(ContractActivity.getQuoteHolder(activity).getCodeInfo())) {
                                ContractActivity.getQuoteHolder(activity).setPrevClose(packet.getPreClosePrice());
                            }
                        }
                        break;
                    case 1510:
                        TradeQuery query = new TradeQuery(
                                networkEvent
                                .getMessageBody());
                        if (query != null && query.getAnsDataObj() != null) {
                            // Positions the query at index 0 before ViewRowFactory builds the list
                            // rows from it.
                            query.setIndex(0);
                            ContractListAdapter adapter = ViewRowFactory
                                    .buildQuoteTradeRows(activity.getApplicationContext(), query);
                            ContractActivity.getContractList(activity).setAdapter(adapter);
                        } else {
                            // An empty answer shows a fixed status message and leaves the list's
                            // current adapter in place.
                            activity.showStatusMessage("\u67e5\u8be2\u5408\u7ea6\u4fe1\u606f\u5931\u8d25");
                        }
                        break;
                }
            }
        }
    }
}
