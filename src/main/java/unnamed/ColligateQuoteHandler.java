package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateIndexDetailDownView;

/**
 * Dispatches quote replies for the composite stock screen; a nonzero return code shows any error
 * text and stops.
 */
public class ColligateQuoteHandler extends Handler
{
	final ColligateActivity activity;
	public ColligateQuoteHandler(final ColligateActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg){
	
	if (msg.obj == null || !(msg.obj instanceof INetworkEvent))
		return;

	INetworkEvent event = (INetworkEvent) msg.obj;
	if (event.getReturnCode() != 0) {
		String hint = event.getErrorInfo() == null ? null : event.getErrorInfo().trim();
		if (hint != null && hint.length() > 0) {
			StringUtils.showToast(hint);
		}
		return;
	}
	
	switch (event.getFunctionId()) {
	// Combined reply: each sub-packet is routed by type, and the real-time packet is applied last,
	// after fields and trend data.
	case 36862:
		QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
		if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
			// 记录组合应答中最后一个实时行情包
			QuoteRealTimePacket realTimePacket = null;
			int size = comboPacket.getAnsSize();
			for (int i = 0; i < size; i++) {
				QuotePacket packet = QuoteReponsePacketFactory
						.getQuotePacket(comboPacket.getAnsPacket(i));
				if (packet instanceof QuoteFieldsPacket) {
					QuoteFieldsPacket packet2 = (QuoteFieldsPacket) packet;
					if (packet2 != null && packet2.getAnsDataObj() != null) {
						// setAnsCodeInfo returns false when the reply holds no row for this stock;
						// then only an index detail view takes the fields.
						if (packet2.setAnsCodeInfo(ColligateActivity.getStockCopyB2(activity).getCodeInfo())) {
							ColligateActivity.getStockCopyC2(activity).setStockName(
									packet2.getStockName());
							ColligateActivity.getStockCopyD2(activity).setPrevClose(
									packet2.getPreClosePrice());
							// Name and previous close are set before refreshing and before the
							// child views read them.
							ColligateActivity.refreshData(activity);
							ColligateActivity.getHeadView(activity).onFieldsUpdate(ColligateActivity.getStockCopyF2(activity), packet2);
							ColligateActivity.getFenshiView(activity).onFieldsUpdate(ColligateActivity.getStockCopyH2(activity), packet2);
							ColligateActivity.getDetailView(activity).onFieldsUpdate(ColligateActivity.getStockCopyJ2(activity), packet2);
							ColligateActivity.getRightView(activity).onFieldsUpdate(ColligateActivity.getStockCopyL2(activity), packet2);
						} else {
							if (ColligateActivity.getDetailView(activity) instanceof ColligateIndexDetailDownView) {
								ColligateActivity.getDetailView(activity).onFieldsUpdate(
										ColligateActivity.getStockCopyN2(activity), packet2);
							}
						}
					}
				} else if (packet instanceof QuoteTrendPacket) {
					QuoteTrendPacket packet2 = (QuoteTrendPacket) packet;
					// The code is set before the null check, so packet2 is never null there
					// anyway.
					packet2.setAnsCodeInfo(ColligateActivity.getStockCopyO(activity).getCodeInfo());
					if (packet2 != null && packet2.getAnsDataObj() != null) {
						ColligateActivity.getFenshiView(activity)
								.setStock(ColligateActivity.getStockCopyP(activity));
						ColligateActivity.getFenshiView(activity).setTrendData(packet2,
								ColligateActivity.getStockCopyQ(activity).getCodeInfo());
						ColligateActivity.getStockCopyR(activity).setNewPrice(packet2.getNewPrice());
						// Change percent = (new - prevClose) * 100 / prevClose; price 10.5 over
						// close 10 gives 5%. A zero previous close gives infinity or NaN.
						double dValue = packet2.getNewPrice()
								- ColligateActivity.getStockCopyS(activity).getPrevClose();
						ColligateActivity.getStockCopyU(activity).setChangePercent(
								StringUtils.getPercentFormat().format(
										dValue * 100
												/ ColligateActivity.getStockCopyT(activity).getPrevClose()) + "%");
						ColligateActivity.getFenshiView(activity).postInvalidate();
					}
				} else if (packet instanceof QuoteLeadTrendPacket) {
					QuoteLeadTrendPacket packet2 = (QuoteLeadTrendPacket) packet;
					if (packet2 != null && packet2.getAnsDataObj() != null) {
						ColligateActivity.getFenshiView(activity).setStock(ColligateActivity.getStockCopyV(activity));
						ColligateActivity.getFenshiView(activity).setLeadTrendData(packet2, ColligateActivity.getStockCopyW(activity).getCodeInfo());
						ColligateActivity.getStockCopyX(activity).setNewPrice(packet2.getNewPrice());
						// Lead trend data clears the percent so it is recomputed elsewhere.
						ColligateActivity.getStockCopyY(activity).setChangePercent(null);
						ColligateActivity.getFenshiView(activity).postInvalidate();
					}
				}
				
				// Only the last real-time packet in the reply is kept; earlier ones are
				// overwritten.
				if (packet instanceof QuoteRealTimePacket) {
					realTimePacket = (QuoteRealTimePacket) packet;
				}
			}
			if (realTimePacket != null
					&& realTimePacket.getAnsDataObj() != null) {
				if (realTimePacket.setAnsCodeInfo(ColligateActivity.getStockCopyZ(activity).getCodeInfo())) {
					ColligateActivity.getStockCopyA(activity).setNewPrice(realTimePacket.getNewPrice());
					ColligateActivity.getStockCopyB(activity).setChangePercent(null);
					ColligateActivity.getHeadView(activity).onRealTimeUpdate(ColligateActivity.getStockCopyC(activity), realTimePacket);
					ColligateActivity.getDetailView(activity).onRealTimeUpdate(ColligateActivity.getStockCopyD(activity), realTimePacket);
					ColligateActivity.getRightView(activity).onRealTimeUpdate(ColligateActivity.getStockCopyE(activity), realTimePacket);
					ColligateActivity.getFenshiView(activity).onRealTimeUpdate(ColligateActivity.getStockCopyF(activity), realTimePacket);
				}
			}
		}
		activity.dismissProgressDialog();
		break;
	// Tick replies are dropped when no transaction view exists; the progress dialog then stays up.
	case 1539:
		QuoteLimitTickPacket quoteLimitTickPacket = new QuoteLimitTickPacket(
				event.getMessageBody());
		if (ColligateActivity.getTransactionView(activity) == null
				|| quoteLimitTickPacket == null
				|| quoteLimitTickPacket.getAnsDataObj() == null) {
			return;
		}
		quoteLimitTickPacket.setAnsCodeInfo(ColligateActivity.getStockCopyH(activity).getCodeInfo());
		ColligateActivity.getTransactionView(activity).setStock(ColligateActivity.getStockCopyI(activity));
		ColligateActivity.getTransactionView(activity).setTickData(quoteLimitTickPacket,
				ColligateActivity.getStockCopyJ(activity).getCodeInfo(), false);
		ColligateActivity.getTransactionView(activity).postInvalidate();
		activity.dismissProgressDialog();
		break;
	default:
		break;
	}
}
}
