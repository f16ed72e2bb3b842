/*
 * Turns network replies for the intraday chart screen into updates of the activity's current
 * stock, its header view and its trend view. A failed reply hides the progress indicator and shows
 * any error text as a toast. A successful reply with function id 36862 is unpacked as a combo of
 * sub-packets. Fields, trend and lead-trend packets are applied in the order they arrive. The last
 * real-time packet is held in a field and applied only after the loop, so its price wins over a
 * trend price from the same reply.
 */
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

public class FenshiMessageHandler extends Handler {
    final FenshiActivity activity;

    public FenshiMessageHandler(FenshiActivity fenshiActivity) {
        this.activity = fenshiActivity;
    }

    /**
     * Holds the real-time packet of the reply being handled; cleared at the start of each reply.
     */
    private QuoteRealTimePacket lastRealTimePacket;

    @Override
    public void handleMessage(Message msg) {
        // Messages whose obj is not an INetworkEvent are ignored entirely, including the progress
        // indicator.
        if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
            QuoteTrendPacket trendPacket;
            INetworkEvent event = (INetworkEvent) msg.obj;
            int retCode = event.getReturnCode();
            // Any non-zero return code counts as failure; a null or empty error text gives no
            // toast.
            if (retCode != 0) {
                activity.hideProgress();
                String errorInfo = event.getErrorInfo();
                if (errorInfo != null && errorInfo.length() > 0) {
                    LicenseUtil.showToast(errorInfo);
                }
            } else {
                // Only function id 36862 is handled. For any other id nothing is updated and the
                // progress indicator is left as it is.
                switch (event.getFunctionId()) {
                    case 36862:
                        QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
                        if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
                            int comboPacketSize = comboPacket.getAnsSize();
                            lastRealTimePacket = null;
                            for (int index = 0; index < comboPacketSize; index++) {
                                QuotePacket quotePacket = QuoteReponsePacketFactory
                                        .getQuotePacket(comboPacket.getAnsPacket(index));
                                if (quotePacket instanceof QuoteFieldsPacket) {
                                    QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;
                                    if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null) {
                                        // setAnsCodeInfo returns whether the packet matched the
                                        // current stock's code. Name and previous close are copied
                                        // only on a match, but the view refresh and header update
                                        // run either way.
                                        if (fieldsPacket.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
                                            activity.currentStock.setName(fieldsPacket.getStockName());
                                            activity.currentStock.setPrevClose(fieldsPacket.getPreClosePrice());
                                        }
                                        FenshiActivity.refreshView(activity);
                                        FenshiActivity.getHeadView(activity).onFieldsUpdate(activity.currentStock, fieldsPacket);
                                    }
                                } else if (quotePacket instanceof QuoteTrendPacket) {
                                    trendPacket = (QuoteTrendPacket) quotePacket;

                                    if (trendPacket != null && trendPacket.getAnsDataObj() != null) {

                                        activity.currentStock.setPrice(trendPacket.getNewPrice());
                                        // Change against the previous close, which comes from a
                                        // fields packet earlier in this reply or in an earlier
                                        // one. Example: a new price of 10.5 and a previous close
                                        // of 10.0 give temp 0.5 and per 5.0, which is then
                                        // formatted and suffixed with "%".
                                        double temp = (trendPacket.getNewPrice() - activity.currentStock.getPrevClose());

                                        double per = (temp * 100) / activity.currentStock.getPrevClose();
                                        activity.currentStock.setChangePercent(LicenseUtil.getTwoDecimalFormat().format(per) + "%");

                                        FenshiActivity.updateTrendDataFor(activity, activity.currentStock);
                                        FenshiActivity.getTrendView(activity).setTrendPacket(trendPacket, activity.currentStock.getCodeInfo());
                                        FenshiActivity.getTrendView(activity).postInvalidate();
                                        activity.hideProgress();
                                        Log.d("FenshiActivity", "QuoteTrendPacket != null");
                                    }
                                } else if (quotePacket instanceof QuoteLeadTrendPacket) {
                                    QuoteLeadTrendPacket leadTrendPacket = (QuoteLeadTrendPacket) quotePacket;
                                    if (leadTrendPacket != null && leadTrendPacket.getAnsDataObj() != null) {
                                        activity.currentStock.setPrice(leadTrendPacket.getNewPrice());
                                        // No percentage is computed for lead-trend data; the
                                        // change percent is cleared instead.
                                        activity.currentStock.setChangePercent(null);
                                        FenshiActivity.updateTrendDataFor(activity, activity.currentStock);
                                        FenshiActivity.getTrendView(activity).setLeadPacket(leadTrendPacket, activity.currentStock.getCodeInfo());
                                        FenshiActivity.getTrendView(activity).postInvalidate();
                                        activity.hideProgress();
                                    }
                                }

                                // This check stands apart from the chain above. When several
                                // real-time packets arrive in one combo, the last one is kept.
                                if (quotePacket instanceof QuoteRealTimePacket) {
                                    lastRealTimePacket = (QuoteRealTimePacket) quotePacket;
                                }

                            }
                            // Runs after every sub-packet is handled, so this price overwrites any
                            // price set by a trend packet and the change percent ends up null.
                            if (lastRealTimePacket != null && lastRealTimePacket.getAnsDataObj() != null) {
                                if (lastRealTimePacket.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
                                    activity.currentStock.setPrice(lastRealTimePacket.getNewPrice());
                                    activity.currentStock.setChangePercent(null);
                                    FenshiActivity.getHeadView(activity).onRealTimeUpdate(activity.currentStock, lastRealTimePacket);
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
