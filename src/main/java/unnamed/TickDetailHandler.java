/*
 * Handles network replies for the tick-detail screen. A return code of 1 shows the error text as a
 * toast; any other code goes to the packet path, where a null body hides progress and returns
 * early. In a combo reply with function id 36862, fields packets update the current stock's name,
 * previous close and header, and matching real-time packets update its price and header.
 * Limit-tick and current-day tick packets go to the chart view through requestTickData, the flag
 * being false for the first and true for the second.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class TickDetailHandler
        extends Handler {
    final ChengjiaomingxiActivity activity;

    public TickDetailHandler(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj != null && ((msg.obj instanceof INetworkEvent))) {
            INetworkEvent Event = (INetworkEvent) msg.obj;
            String str;
            // Only 1 is treated as failure; any other non-zero code is processed like a success.
            if (Event.getReturnCode() == 1) {
                str = Event.getErrorInfo();
                LicenseUtil.showToast(str);
            } else {
                // An empty body hides the progress indicator and returns.
                if (Event.getMessageBody() == null) {
                    activity.hideProgress();
                    return;
                }
                switch (Event.getFunctionId()) {
                    case 36862:
                        QuoteComboPacket comboPacket = new QuoteComboPacket(Event.getMessageBody());
                        if ((comboPacket != null) && (comboPacket.getAnsDataObj() != null)) {
                            int size = comboPacket.getAnsSize();
                            Log.d("ChengjiaomingxiView", "comboPacket.size=" + size);
                            for (int i = 0; i < size; i++) {
                                QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));
                                if ((quotePacket instanceof QuoteFieldsPacket)) {
                                    QuoteFieldsPacket quoteFieldsPacket = (QuoteFieldsPacket) quotePacket;
                                    if ((quoteFieldsPacket != null) && (quoteFieldsPacket.getAnsDataObj() != null)) {
                                        // The match result is ignored, so name and previous close
                                        // are overwritten even for a packet carrying a different
                                        // code.
                                        quoteFieldsPacket.setAnsCodeInfo(activity.currentStock.getCodeInfo());
                                        activity.currentStock.setName(quoteFieldsPacket.getStockName());
                                        activity.currentStock.setPrevClose(quoteFieldsPacket.getPreClosePrice());
                                        Log.d("ChengjiaomingxiView", "QuoteFieldsPacket != null");
                                        ChengjiaomingxiActivity.refreshFromOutside(activity);
                                    }
                                    // Runs even when the packet has no answer data.
                                    ChengjiaomingxiActivity.getHeadView(activity).onFieldsUpdate(activity.currentStock, quoteFieldsPacket);
                                } else if ((quotePacket instanceof QuoteRealTimePacket)) {
                                    QuoteRealTimePacket realTimePacket = (QuoteRealTimePacket) quotePacket;
                                    if ((realTimePacket != null) && (realTimePacket.getAnsDataObj() != null)) {
                                        // Unlike fields packets, real-time data is applied only
                                        // when its code matches the current stock.
                                        if (realTimePacket.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
                                            activity.currentStock.setPrice(realTimePacket.getNewPrice());
                                            activity.currentStock.setChangePercent(null);
                                            ChengjiaomingxiActivity.getHeadView(activity).onRealTimeUpdate(activity.currentStock, realTimePacket);

                                            Log.d("ChengjiaomingxiView", "QuoteRealTimePacket != null");
                                        }
                                    }
                                } else if ((quotePacket instanceof QuoteLimitTickPacket)) {
                                    QuoteLimitTickPacket limitTickPacket = (QuoteLimitTickPacket) quotePacket;
                                    if ((limitTickPacket != null) && (limitTickPacket.getAnsDataObj() != null)) {
                                        limitTickPacket.setAnsCodeInfo(activity.currentStock.getCodeInfo());
                                        // Gives the chart view the current stock before the tick
                                        // packet is passed to it.
                                        ChengjiaomingxiActivity.getChartView(activity).setStockInfo(activity.currentStock);
                                        ChengjiaomingxiActivity.getChartView(activity).requestTickData(limitTickPacket, activity.currentStock.getCodeInfo(), false);
                                        ChengjiaomingxiActivity.getChartView(activity).postInvalidate();

                                        Log.d("ChengjiaomingxiView", "QuoteLimitTickPacket != null");
                                    }
                                } else if ((quotePacket instanceof QuoteCurrDayTickQueryPacket)) {
                                    QuoteCurrDayTickQueryPacket currDayTickQueryPacket = (QuoteCurrDayTickQueryPacket) quotePacket;
                                    if ((currDayTickQueryPacket != null) && (currDayTickQueryPacket.getAnsDataObj() != null)) {
                                        currDayTickQueryPacket.setAnsCodeInfo(activity.currentStock.getCodeInfo());
                                        ChengjiaomingxiActivity.getChartView(activity).setStockInfo(activity.currentStock);
                                        // Same steps as the limit-tick branch, differing only in
                                        // the final flag.
                                        ChengjiaomingxiActivity.getChartView(activity).requestTickData(currDayTickQueryPacket, activity.currentStock.getCodeInfo(), true);
                                        ChengjiaomingxiActivity.getChartView(activity).postInvalidate();

                                        Log.d("ChengjiaomingxiView", "QuoteCurrDayTickQueryPacket != null");
                                    }
                                }
                            }
                        }
                        break;
                }
            }
            // Reached after the error toast and after packet handling. The early return skips it
            // but hides progress itself.
            activity.hideProgress();
        }
    }
}
