/*
 * Applies quote replies for the block screen to the activity's current stock and header view. In
 * onSuccess, a combo reply with function id 36862 is split into sub-packets. Fields packets set
 * the previous close and name and refresh the header. Real-time packets whose code matches the
 * current stock set the price and clear the change percent, each one as it arrives. The progress
 * indicator is hidden at the end of every success call.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockActivity;

public class StockBlockMessageHandler extends NetworkEventHandler {
    final StockBlockActivity activity;

    public StockBlockMessageHandler(StockBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Message msg) {
        if (msg.obj != null && msg.obj instanceof INetworkEvent) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            switch (event.getFunctionId()) {
                case 36862:
                    QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
                    if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
                        int size = comboPacket.getAnsSize();
                        for (int i = 0; i < size; i++) {
                            QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));
                            if (quotePacket instanceof QuoteFieldsPacket) {
                                QuoteFieldsPacket quoteFieldsPacket = (QuoteFieldsPacket) quotePacket;
                                if (quoteFieldsPacket != null && quoteFieldsPacket.getAnsDataObj() != null) {
                                    // The match result is ignored, so name and previous close are
                                    // copied even when the packet carries a different code.
                                    quoteFieldsPacket.setAnsCodeInfo(this.activity.currentStock.getCodeInfo());
                                    this.activity.currentStock.setPrevClose(quoteFieldsPacket.getPreClosePrice());
                                    this.activity.currentStock.setName(quoteFieldsPacket.getStockName());
                                    StockBlockActivity.refreshHeader(this.activity);
                                }
                                // Called even when the packet has no answer data, and that packet
                                // is still passed to the header view.
                                StockBlockActivity.getHeadView(this.activity).onFieldsUpdate(this.activity.currentStock, quoteFieldsPacket);
                            } else if (quotePacket instanceof QuoteRealTimePacket) {
                                QuoteRealTimePacket realTimePacket = (QuoteRealTimePacket) quotePacket;
                                // setAnsCodeInfo runs last, only after the null and data checks
                                // pass.
                                if (realTimePacket != null && realTimePacket.getAnsDataObj() != null
                                        && realTimePacket.setAnsCodeInfo(this.activity.currentStock.getCodeInfo())) {
                                        this.activity.currentStock.setPrice(realTimePacket.getNewPrice());
                                        this.activity.currentStock.setChangePercent(null);
                                        StockBlockActivity.getHeadView(this.activity).onRealTimeUpdate(this.activity.currentStock, realTimePacket);
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // Runs for every success message, including ones with other function ids or an obj that is
        // not an event.
        this.activity.hideProgress();
    }

    @Override
    public void onFailed() {
    }
}
