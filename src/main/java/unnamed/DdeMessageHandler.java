/*
 * Handles successful network replies for the DDE stock screen, picking a packet type by the
 * event's function id and pushing the parsed data into the activity's current stock and views.
 * Money-flow replies reach the activity only when setAnsCodeInfo accepts the current stock's code
 * info, while DDX query replies are passed on without that check. Combo replies are split into
 * sub-packets, and each is rebuilt by the response factory into a fields or real-time packet.
 * After any success the progress indicator is hidden, whatever the function id.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;

public class DdeMessageHandler extends NetworkEventHandler {

    final StockDDEActivity activity;

    public DdeMessageHandler(StockDDEActivity stockDDEActivity) {
        activity = stockDDEActivity;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(Message msg) {
        // Precondition: msg.obj must be an INetworkEvent, because this cast is unchecked and any
        // other type throws ClassCastException.
        INetworkEvent event = (INetworkEvent) msg.obj;
        switch (event.getFunctionId()) {
            case 105:
                QuoteMoneyFlowPacket p = new QuoteMoneyFlowPacket(event.getMessageBody());
                // setAnsCodeInfo must return true for the current stock's code info, so a reply
                // for another stock is dropped here.
                if (p.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
                    StockDDEActivity.handleMoneyFlowFor(activity,p);
                }
                break;
            case 5008:
                QuoteDDXQueryPacket pp = new QuoteDDXQueryPacket(event.getMessageBody());
                StockDDEActivity.handleDdxQueryFor(activity,pp);
                break;
            case 36862:
                QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
                if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
                    // Each of the count sub-answers is rebuilt through QuoteReponsePacketFactory;
                    // sub-packets that are neither fields nor real-time packets are skipped.
                    int count = comboPacket.getAnsSize();
                    for (int i = 0; i < count; ++i) {
                        QuotePacket tmp = QuoteReponsePacketFactory
                                .getQuotePacket(comboPacket
                                        .getAnsPacket(i));
                        if (tmp instanceof QuoteFieldsPacket) {
                            QuoteFieldsPacket packet = (QuoteFieldsPacket) tmp;

                            if (packet.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
                                activity.currentStock.setName(
                                        packet.getStockName());
                                activity.currentStock.setPrevClose(
                                        packet.getPreClosePrice());
                                // The change percent is set to null both here and after a new
                                // price, so the stock carries no change percent from before this
                                // update.
                                activity.currentStock.setChangePercent(null);
                                StockDDEActivity.getColligateHeadView(activity)
                                        .onFieldsUpdate(activity.currentStock, packet);
                                // A full data refresh follows only the fields update; real-time
                                // updates only refresh the header view.
                                StockDDEActivity.refreshDataFor(activity);
                            }

                        } else if (tmp instanceof QuoteRealTimePacket) {
                            QuoteRealTimePacket packet = (QuoteRealTimePacket) tmp;
                            if (packet.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
                                activity.currentStock.setPrice(packet.getNewPrice());
                                activity.currentStock.setChangePercent(null);
                                StockDDEActivity.getColligateHeadView(activity)
                                        .onRealTimeUpdate(activity.currentStock, packet);
                            }
                        }
                    }
                }
        }
        // Runs after the switch for every function id, including ones with no case.
        activity.hideProgress();
    }
}
