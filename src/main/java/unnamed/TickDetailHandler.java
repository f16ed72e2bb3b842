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

/**
 * Tick detail screen handler. Return code 1 only shows the error, other codes are parsed, and
 * progress is hidden after either.
 */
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
            if (Event.getReturnCode() == 1) {
                str = Event.getErrorInfo();
                StringUtils.showToast(str);
            } else {
                // An empty body returns before hideProgress, so the progress indicator stays up.
                if (Event.getMessageBody() == null) {
                    return;
                }
                switch (Event.getFunctionId()) {
                    // The combo reply may mix fields, real-time, limited-tick and today's-tick
                    // packets. Each updates its own part of the screen.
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
                                        // Code info must be set before the name and previous close
                                        // are read from the packet.
                                        quoteFieldsPacket.setAnsCodeInfo(ChengjiaomingxiActivity.getStockInfo(activity).getCodeInfo());
                                        ChengjiaomingxiActivity.getStockInfo2(activity).setStockName(quoteFieldsPacket.getStockName());
                                        ChengjiaomingxiActivity.getStockInfo3(activity).setPreClosePrice(quoteFieldsPacket.getPreClosePrice());
                                        Log.d("ChengjiaomingxiView", "QuoteFieldsPacket != null");
                                        ChengjiaomingxiActivity.refreshFromOutside(activity);
                                    }
                                    // Runs even without answer data.
                                    ChengjiaomingxiActivity.getHeadView(activity).setQuoteData(ChengjiaomingxiActivity.getStockInfo4(activity), quoteFieldsPacket);
                                } else if ((quotePacket instanceof QuoteRealTimePacket)) {
                                    QuoteRealTimePacket realTimePacket = (QuoteRealTimePacket) quotePacket;
                                    if ((realTimePacket != null) && (realTimePacket.getAnsDataObj() != null)) {
                                        // The real-time price is applied only when the packet
                                        // accepts this stock's code.
                                        if (realTimePacket.setAnsCodeInfo(ChengjiaomingxiActivity.getStockInfo5(activity).getCodeInfo())) {
                                            ChengjiaomingxiActivity.getStockInfo6(activity).setNewPrice(realTimePacket.getNewPrice());
                                            ChengjiaomingxiActivity.getStockInfo7(activity).setChangePercent(null);
                                            ChengjiaomingxiActivity.getHeadView(activity).setQuoteData(ChengjiaomingxiActivity.getStockInfo8(activity), realTimePacket);

                                            Log.d("ChengjiaomingxiView", "QuoteRealTimePacket != null");
                                        }
                                    }
                                } else if ((quotePacket instanceof QuoteLimitTickPacket)) {
                                    QuoteLimitTickPacket limitTickPacket = (QuoteLimitTickPacket) quotePacket;
                                    if ((limitTickPacket != null) && (limitTickPacket.getAnsDataObj() != null)) {
                                        limitTickPacket.setAnsCodeInfo(ChengjiaomingxiActivity.getStockInfo9(activity).getCodeInfo());
                                        ChengjiaomingxiActivity.getChartView(activity).setCurrentStock(ChengjiaomingxiActivity.getStockInfo10(activity));
                                        // The false flag marks a non-initial load, so
                                        // TickDataSetter trims rows instead of reloading them.
                                        ChengjiaomingxiActivity.getChartView(activity).requestTickData(limitTickPacket, ChengjiaomingxiActivity.getStockInfo11(activity).getCodeInfo(), false);
                                        ChengjiaomingxiActivity.getChartView(activity).postInvalidate();

                                        Log.d("ChengjiaomingxiView", "QuoteLimitTickPacket != null");
                                    }
                                } else if ((quotePacket instanceof QuoteCurrDayTickQueryPacket)) {
                                    QuoteCurrDayTickQueryPacket currDayTickQueryPacket = (QuoteCurrDayTickQueryPacket) quotePacket;
                                    if ((currDayTickQueryPacket != null) && (currDayTickQueryPacket.getAnsDataObj() != null)) {
                                        currDayTickQueryPacket.setAnsCodeInfo(ChengjiaomingxiActivity.getStockInfo12(activity).getCodeInfo());
                                        ChengjiaomingxiActivity.getChartView(activity).setCurrentStock(ChengjiaomingxiActivity.getStockInfo13(activity));
                                        // The true flag marks the initial full-day load, which
                                        // reloads the row list.
                                        ChengjiaomingxiActivity.getChartView(activity).requestTickData(currDayTickQueryPacket, ChengjiaomingxiActivity.getStockInfo14(activity).getCodeInfo(), true);
                                        ChengjiaomingxiActivity.getChartView(activity).postInvalidate();

                                        Log.d("ChengjiaomingxiView", "QuoteCurrDayTickQueryPacket != null");
                                    }
                                }
                            }
                        }
                        break;
                }
            }
            activity.hideProgress();
        }
    }
}
