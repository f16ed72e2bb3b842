package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

/**
 * Intraday trend handler. A non-zero return code hides progress and shows the error text if there
 * is any.
 */
public class FenshiMessageHandler extends Handler {
    final FenshiActivity activity;

    public FenshiMessageHandler(FenshiActivity fenshiActivity) {
        this.activity = fenshiActivity;
    }

    /**
     * Kept between messages, so a reply without a real-time packet applies the last one again to
     * the header.
     */
    private QuoteRealTimePacket lastRealTimePacket;

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
            QuoteTrendPacket trendPacket;
            INetworkEvent event = (INetworkEvent) msg.obj;
            int retCode = event.getReturnCode();
            if (retCode != 0) {
                activity.hideProgress();
                String errorInfo = event.getErrorInfo();
                if (errorInfo != null && errorInfo.length() > 0) {
                    LicenseUtil.showToast(errorInfo);
                }
            } else {
                switch (event.getFunctionId()) {
                    case 36862:
                        QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
                        if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
                            int comboPacketSize = comboPacket.getAnsSize();
                            for (int index = 0; index < comboPacketSize; index++) {
                                QuotePacket quotePacket = QuoteReponsePacketFactory
                                        .getQuotePacket(comboPacket.getAnsPacket(index));
                                if (quotePacket instanceof QuoteFieldsPacket) {
                                    QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;
                                    if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null) {
                                        // Name and previous close are copied only when the code
                                        // matches, but the view is refreshed either way.
                                        if (fieldsPacket.setAnsCodeInfo(FenshiActivity.getStockData(activity).getCodeInfo())) {
                                            FenshiActivity.getTrendData(activity).setStockName(fieldsPacket.getStockName());
                                            FenshiActivity.getMinuteData(activity).setPreClosePrice(fieldsPacket.getPreClosePrice());
                                        }
                                        FenshiActivity.refreshView(activity);
                                        FenshiActivity.getQuoteHolderHead(activity).setQuoteData(FenshiActivity.getQuoteSnapshot(activity), fieldsPacket);
                                    }
                                } else if (quotePacket instanceof QuoteTrendPacket) {
                                    trendPacket = (QuoteTrendPacket) quotePacket;

                                    if (trendPacket != null && trendPacket.getAnsDataObj() != null) {

                                        FenshiActivity.getQuoteState(activity).setNewPrice(trendPacket.getNewPrice());
                                        // Change percent is (new - previous close) * 100 /
                                        // previous close. For 10.5 against 10.0 that is 5%. A zero
                                        // previous close gives Infinity or NaN.
                                        double temp = (trendPacket.getNewPrice() - FenshiActivity.getQuoteInfo(activity).getPreClosePrice());

                                        double per = (temp * 100) / FenshiActivity.getCurrentQuote(activity).getPreClosePrice();
                                        FenshiActivity.getQuoteModel(activity).setChangePercent(LicenseUtil.getTwoDecimalFormat().format(per) + "%");

                                        FenshiActivity.updateTrendDataFor(activity, FenshiActivity.getQuoteHolder(activity));
                                        FenshiActivity.getTrendView(activity).setTrendData(trendPacket, FenshiActivity.getStockQuote(activity).getCodeInfo());
                                        FenshiActivity.getTrendView(activity).postInvalidate();
                                        activity.hideProgress();
                                        Log.d("FenshiActivity", "QuoteTrendPacket != null");
                                    }
                                } else if (quotePacket instanceof QuoteLeadTrendPacket) {
                                    QuoteLeadTrendPacket leadTrendPacket = (QuoteLeadTrendPacket) quotePacket;
                                    if (leadTrendPacket != null && leadTrendPacket.getAnsDataObj() != null) {
                                        FenshiActivity.getMarketQuote(activity).setNewPrice(leadTrendPacket.getNewPrice());
                                        FenshiActivity.getLatestQuote(activity).setChangePercent(null);
                                        FenshiActivity.updateTrendDataFor(activity, FenshiActivity.getQuoteBundle(activity));
                                        FenshiActivity.getTrendView(activity).setTrendData(leadTrendPacket, FenshiActivity.getQuoteRecord(activity).getCodeInfo());
                                        FenshiActivity.getTrendView(activity).postInvalidate();
                                        activity.hideProgress();
                                    }
                                }

                                // Only the latest real-time packet from this reply is kept, and it
                                // is applied once after the loop.
                                if (quotePacket instanceof QuoteRealTimePacket) {
                                    lastRealTimePacket = (QuoteRealTimePacket) quotePacket;
                                }

                            }
                            if (lastRealTimePacket != null && lastRealTimePacket.getAnsDataObj() != null) {
                                // The header is updated only when the packet accepts the current
                                // code.
                                if (lastRealTimePacket.setAnsCodeInfo(FenshiActivity.getQuoteEntry(activity).getCodeInfo())) {
                                    FenshiActivity.getQuotePacket(activity).setNewPrice(lastRealTimePacket.getNewPrice());
                                    FenshiActivity.getQuoteSource(activity).setChangePercent(null);
                                    FenshiActivity.getQuoteHolderHead(activity).setQuoteData(FenshiActivity.getQuoteCache(activity), lastRealTimePacket);
                                    Log.d("FenshiActivity", "realTimepacket != null");
                                }
                            }

                        }
                        break;
                }

            }
        }
    }
}
