/*
 * Runs on the K-line activity's handler and dispatches each message by its what code. Codes 9994
 * to 9999 are internal UI commands: button visibility, scroll, restore, indicator parameters and
 * delegation. Any other message with an INetworkEvent is a server reply, routed by function ID.
 * The combined reply is split into fields, K-line and real-time packets, which update the current
 * stock, the head view and the KlineView. The real-time packet is kept in a field so that code
 * 9998 can apply it again later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

public class KlineMessageHandler extends Handler {
    final KlineActivity activity;
    /**
     * The last real-time packet from a combined reply, applied again when message 9998 arrives.
     */
    private QuoteRealTimePacket realTimePacket;

    public KlineMessageHandler(KlineActivity paramKlineActivity) {
        this.activity = paramKlineActivity;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 9999) {
            // Code 9999 is passed unchanged to the activity's own handling.
            KlineActivity.handleMessageFor(this.activity, paramMessage);
        } else if (paramMessage.what == 9998) {
            KlineActivity.getSettingsButton(this.activity).setVisibility(View.VISIBLE);
            KlineActivity.getHistoryButton(this.activity).setVisibility(8);
            // setAnsCodeInfo's boolean result decides whether the cached packet matches the
            // current stock. The previous close comes from the activity's last price, not from the
            // packet.
            if ((this.realTimePacket != null) && (this.realTimePacket.setAnsCodeInfo(this.activity.currentStock.getCodeInfo()))) {
                this.activity.currentStock.setPrice(this.realTimePacket.getNewPrice());
                this.activity.currentStock.setPrevClose(KlineActivity.getLastPriceValue(this.activity));
                this.activity.currentStock.setChangePercent(null);
                KlineActivity.getHeadView(this.activity).onRealTimeUpdate(this.activity.currentStock, this.realTimePacket);
            }
        } else if (paramMessage.what == 9997) {
            KlineActivity.getSettingsButton(this.activity).setVisibility(View.GONE);
            KlineActivity.getHistoryButton(this.activity).setVisibility(View.VISIBLE);
        } else if (paramMessage.what == 9996) {
            // arg1 carries the scroll amount passed with the activity's period type.
            int i = paramMessage.arg1;
            KlineActivity.getKlineView(this.activity).onScrollRequest(KlineActivity.getPeriodType(this.activity), i);
        } else if (paramMessage.what == 9995) {
            KlineActivity.getKlineView(this.activity).applyRestore(paramMessage.arg1, paramMessage.arg2);
        } else if (paramMessage.what == 9994) {
            KlineActivity.getKlineView(this.activity).applyIndicatorParams();
            KlineActivity.getKlineView(this.activity).postInvalidate();
        } else {
            // Messages without a payload are dropped here without reaching super.handleMessage.
            if (paramMessage.obj == null) {
                return;
            }
            if ((paramMessage.obj instanceof INetworkEvent)) {
                INetworkEvent localINetworkEvent = (INetworkEvent) paramMessage.obj;
                // On a non-zero return code the progress is hidden and any non-empty error text is
                // shown as a toast, then handling stops.
                if (localINetworkEvent.getReturnCode() != 0) {
                    this.activity.hideProgress();
                    String str = localINetworkEvent.getErrorInfo();
                    if ((str != null) && (str.length() > 0)) {
                        LicenseUtil.showToast(str);
                    }
                    return;
                }
                // combined response holding fields, kline and real-time packets
                if (localINetworkEvent.getFunctionId() == 36862) {
                    // Replies whose event ID differs from the activity's current request ID are
                    // ignored, so only the latest combined request updates the screen.
                    if (KlineActivity.getRequestId(this.activity) != localINetworkEvent.getEventId()) {
                        return;
                    }
                    QuoteComboPacket localQuoteComboPacket = new QuoteComboPacket(localINetworkEvent.getMessageBody());
                    if ((localQuoteComboPacket != null) && (localQuoteComboPacket.getAnsDataObj() != null)) {
                        int j = localQuoteComboPacket.getAnsSize();
                        // Each sub-packet is turned into its typed form by the response factory
                        // and handled by its runtime class.
                        for (int k = 0; k < j; k++) {
                            QuotePacket localPacket = QuoteReponsePacketFactory.getQuotePacket(localQuoteComboPacket.getAnsPacket(k));
                            if ((localPacket instanceof QuoteFieldsPacket)) {
                                QuoteFieldsPacket localQuoteFieldsPacket = (QuoteFieldsPacket) localPacket;
                                if ((localQuoteFieldsPacket != null) && (localQuoteFieldsPacket.getAnsDataObj() != null)) {
                                    localQuoteFieldsPacket.setAnsCodeInfo(this.activity.currentStock.getCodeInfo());
                                    this.activity.currentStock.setName(localQuoteFieldsPacket.getStockName());
                                    // The last price is seeded from the previous close only while
                                    // it is still zero, so a value already set is kept.
                                    if (LicenseUtil.isZero(KlineActivity.getLastPriceValue(this.activity)))
                                        KlineActivity.setLastPrice(this.activity, localQuoteFieldsPacket.getPreClosePrice());
                                    this.activity.currentStock.setPrevClose(localQuoteFieldsPacket.getPreClosePrice());
                                    KlineActivity.refreshKline(this.activity);
                                }
                                KlineActivity.getHeadView(this.activity).onFieldsUpdate(this.activity.currentStock, localQuoteFieldsPacket);
                                KlineActivity.getKlineView(this.activity).onFieldsUpdate(this.activity.currentStock, localQuoteFieldsPacket);
                            } else if ((localPacket instanceof QuoteKlinePacket)) {
                                // Drawing stays suspended while the new packet is installed if the
                                // activity has an offset, and drawing is resumed and invalidated
                                // afterwards in every case.
                                KlineActivity.setPendingRefresh(this.activity, KlineActivity.hasOffset(this.activity));
                                KlineActivity.getKlineView(this.activity).setDrawingSuspended(KlineActivity.isPendingRefresh(this.activity));
                                QuoteKlinePacket localQuoteKlinePacket = (QuoteKlinePacket) localPacket;
                                if ((localQuoteKlinePacket != null) && (localQuoteKlinePacket.getAnsDataObj() != null))
                                    try {
                                        KlineActivity.getKlineView(this.activity).setKlinePacket(localQuoteKlinePacket, this.activity.messageHandler, KlineActivity.hasOffset(this.activity));
                                        KlineActivity.getKlineView(this.activity).setStockInfo(this.activity.currentStock);
                                        this.activity.hideProgress();
                                        Log.d("FenshiActivity", "kline Activity QuoteKlinePacket != null");
                                    } catch (NumberFormatException localNumberFormatException) {
                                        localNumberFormatException.printStackTrace();
                                    }
                                KlineActivity.setPendingRefresh(this.activity, false);
                                KlineActivity.getKlineView(this.activity).setDrawingSuspended(KlineActivity.isPendingRefresh(this.activity));
                                KlineActivity.getKlineView(this.activity).postInvalidate();
                            } else if ((localPacket instanceof QuoteRealTimePacket)) {
                                this.realTimePacket = ((QuoteRealTimePacket) localPacket);
                                if ((this.realTimePacket != null) && (this.realTimePacket.getAnsDataObj() != null) && (this.realTimePacket.setAnsCodeInfo(this.activity.currentStock.getCodeInfo()))) {
                                    this.activity.currentStock.setPrice(this.realTimePacket.getNewPrice());
                                    this.activity.currentStock.setChangePercent(null);
                                    KlineActivity.getHeadView(this.activity).onRealTimeUpdate(this.activity.currentStock, this.realTimePacket);
                                    Log.d("FenshiActivity", "kline Activity QuoteRealTimePacket != null");
                                }
                            } else if ((localPacket != null) && (localPacket.getFunctionId() == 518)) {
                                KlineActivity.setDataReady(this.activity, false);
                            }
                        }
                    }
                    // Progress is hidden after any combined reply that passed the request-ID
                    // check, whatever the packets held.
                    this.activity.hideProgress();
                } else if (localINetworkEvent.getFunctionId() == 772) {
                    if (KlineActivity.getKlineView(this.activity).isSelecting()) {
                        QuoteHisTrendPacket localQuoteHisTrendPacket = new QuoteHisTrendPacket(localINetworkEvent.getMessageBody());
                        if (localQuoteHisTrendPacket.setAnsCodeInfo(this.activity.currentStock.getCodeInfo()))
                            KlineActivity.getKlineView(this.activity).showTrend(localQuoteHisTrendPacket);
                        this.activity.hideProgress();
                    }
                } else if (localINetworkEvent.getFunctionId() == 1037) {
                    // Function 1037 carries restore (XR) data, which is handed to the K-line view.
                    QuoteSimpleXR localQuoteSimpleXR = new QuoteSimpleXR(localINetworkEvent.getMessageBody());
                    KlineActivity.getKlineView(this.activity).setRestoreXR(localQuoteSimpleXR);
                    this.activity.hideProgress();
                }
            }
        }
        // Reached for the command codes and the network replies that did not return early.
        super.handleMessage(paramMessage);
    }
}
