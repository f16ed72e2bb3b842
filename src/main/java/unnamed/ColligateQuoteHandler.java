/*
 * Handles network responses for the colligate quote screen. Messages without an INetworkEvent are
 * dropped, and a failed event only shows its trimmed error text. A combo response is unpacked
 * packet by packet. Fields packets refresh the current stock's name, its previous close and the
 * sub-views. Trend packets feed the fenshi view and the stock's price. The last real-time packet
 * is applied to four views after the loop. A tick response feeds the transaction view.
 */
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
	// A non-zero return code counts as a failure. Null or blank error text shows no toast, and the
	// method returns before hideProgress is reached.
	if (event.getReturnCode() != 0) {
		String hint = event.getErrorInfo() == null ? null : event.getErrorInfo().trim();
		if (hint != null && hint.length() > 0) {
			LicenseUtil.showToast(hint);
		}
		return;
	}
	
	switch (event.getFunctionId()) {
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
						// Only when setAnsCodeInfo accepts the current stock's code are the name,
						// previous close, data refresh and all four views updated; otherwise only
						// an index detail view gets the packet.
						if (packet2.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
							activity.currentStock.setName(
									packet2.getStockName());
							activity.currentStock.setPrevClose(
									packet2.getPreClosePrice());
							ColligateActivity.refreshData(activity);
							ColligateActivity.getHeadView(activity).onFieldsUpdate(activity.currentStock, packet2);
							ColligateActivity.getFenshiView(activity).onFieldsUpdate(activity.currentStock, packet2);
							ColligateActivity.getDetailView(activity).onFieldsUpdate(activity.currentStock, packet2);
							ColligateActivity.getRightView(activity).onFieldsUpdate(activity.currentStock, packet2);
						} else {
							if (ColligateActivity.getDetailView(activity) instanceof ColligateIndexDetailDownView) {
								ColligateActivity.getDetailView(activity).onFieldsUpdate(
										activity.currentStock, packet2);
							}
						}
					}
				} else if (packet instanceof QuoteTrendPacket) {
					QuoteTrendPacket packet2 = (QuoteTrendPacket) packet;
					packet2.setAnsCodeInfo(activity.currentStock.getCodeInfo());
					if (packet2 != null && packet2.getAnsDataObj() != null) {
						ColligateActivity.getFenshiView(activity)
								.setQuoteInfo(activity.currentStock);
						ColligateActivity.getFenshiView(activity).setTrendData(packet2,
								activity.currentStock.getCodeInfo());
						activity.currentStock.setPrice(packet2.getNewPrice());
						// Uses whatever previous close the stock holds at this point, which a
						// fields packet earlier in the same loop may have just set. For example,
						// 10.50 against 10.00 gives 0.5 * 100 / 10 = 5 before getTwoDecimalFormat
						// is applied and "%" is appended.
						double dValue = packet2.getNewPrice()
								- activity.currentStock.getPrevClose();
						activity.currentStock.setChangePercent(
								LicenseUtil.getTwoDecimalFormat().format(
										dValue * 100
												/ activity.currentStock.getPrevClose()) + "%");
						ColligateActivity.getFenshiView(activity).postInvalidate();
					}
				} else if (packet instanceof QuoteLeadTrendPacket) {
					QuoteLeadTrendPacket packet2 = (QuoteLeadTrendPacket) packet;
					if (packet2 != null && packet2.getAnsDataObj() != null) {
						ColligateActivity.getFenshiView(activity).setQuoteInfo(activity.currentStock);
						ColligateActivity.getFenshiView(activity).setLeadTrendData(packet2, activity.currentStock.getCodeInfo());
						activity.currentStock.setPrice(packet2.getNewPrice());
						// Lead-trend data sets the price but clears the change percent to null
						// instead of computing it.
						activity.currentStock.setChangePercent(null);
						ColligateActivity.getFenshiView(activity).postInvalidate();
					}
				}
				
				// This is a separate if, not another else-if branch, so every packet is checked,
				// including one handled above. Later matches overwrite earlier ones, so only the
				// last is kept.
				if (packet instanceof QuoteRealTimePacket) {
					realTimePacket = (QuoteRealTimePacket) packet;
				}
			}
			if (realTimePacket != null
					&& realTimePacket.getAnsDataObj() != null) {
				// Applied after the loop, so real-time updates reach the views after any fields
				// and trend updates from the same response. Nothing is applied if setAnsCodeInfo
				// rejects the current stock's code.
				if (realTimePacket.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
					activity.currentStock.setPrice(realTimePacket.getNewPrice());
					activity.currentStock.setChangePercent(null);
					ColligateActivity.getHeadView(activity).onRealTimeUpdate(activity.currentStock, realTimePacket);
					ColligateActivity.getDetailView(activity).onRealTimeUpdate(activity.currentStock, realTimePacket);
					ColligateActivity.getRightView(activity).onRealTimeUpdate(activity.currentStock, realTimePacket);
					ColligateActivity.getFenshiView(activity).onRealTimeUpdate(activity.currentStock, realTimePacket);
				}
			}
		}
		// Runs whether or not the combo carried data.
		activity.hideProgress();
		break;
	case 1539:
		QuoteLimitTickPacket quoteLimitTickPacket = new QuoteLimitTickPacket(
				event.getMessageBody());
		// Returns without hideProgress when there is no transaction view or no tick data.
		if (ColligateActivity.getTransactionView(activity) == null
				|| quoteLimitTickPacket == null
				|| quoteLimitTickPacket.getAnsDataObj() == null) {
			return;
		}
		quoteLimitTickPacket.setAnsCodeInfo(activity.currentStock.getCodeInfo());
		ColligateActivity.getTransactionView(activity).setStockInfo(activity.currentStock);
		ColligateActivity.getTransactionView(activity).requestTickData(quoteLimitTickPacket,
				activity.currentStock.getCodeInfo(), false);
		ColligateActivity.getTransactionView(activity).postInvalidate();
		activity.hideProgress();
		break;
	default:
		break;
	}
}
}
