/*
 * Applies quote replies to the time-share view. A reply with a non-zero return code only shows its
 * error text, if there is any. Otherwise a combo reply (function 36862) is split into sub-packets,
 * each decoded by the factory. A fields packet supplies the previous close as the trend view's
 * base price. A trend or lead-trend packet becomes the trend view's compare series. In every one
 * of these cases, the Sh or Sz index cache is also filled when the overlay code is that index.
 * Stand-alone trend (769) and lead-trend (1794) replies only set the compare series.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiMainView;

public class FenshiTrendHandler extends Handler {

	final FenshiMainView fenshiView;

	public FenshiTrendHandler(FenshiMainView fenshiView) {
		this.fenshiView = fenshiView;
	}

	@Override
	public void handleMessage(Message msg) {

		// Messages whose obj is not a network event are dropped without effect.
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent e = (INetworkEvent) msg.obj;
			if (e.getReturnCode() != 0) {
				String error = e.getErrorInfo();
				// A null or empty error text shows nothing, so such a failure passes silently.
				if (error != null && error.length() > 0) {
					LicenseUtil.showToast(error);
				}
			} else {
				switch (e.getFunctionId()) {
				case 36862:
					// 组合数据包，返回趋势包和行情信息包
					QuoteComboPacket comboTrendPack = new QuoteComboPacket(e.getMessageBody());
					if (comboTrendPack != null && comboTrendPack.getAnsDataObj() != null) {
						// The count is read once before the loop, and each sub-packet is handled
						// on its own, so a type matching none of the three branches is simply
						// skipped.
						for (int i = 0, count = comboTrendPack.getAnsSize(); i < count; i++) {
							// 获得返回数据包
							QuotePacket qPack = QuoteReponsePacketFactory.getQuotePacket(comboTrendPack
									.getAnsPacket(i));
							if (qPack instanceof QuoteFieldsPacket) {
								// setAnsCodeInfo must accept the overlay code before the price is
								// read, so the previous close comes from that code's record; with
								// no overlay code the fields packet is ignored.
								QuoteFieldsPacket fieldPack = (QuoteFieldsPacket) qPack;
								// 获得昨收价
								if (null != FenshiMainView.getOverlayCode(fenshiView)
										&& fieldPack.setAnsCodeInfo(FenshiMainView.getOverlayCode(fenshiView))) {
									float pre_close = fieldPack.getPreClosePrice();
									if (null != FenshiMainView.getTrendView(fenshiView))
										FenshiMainView.getTrendView(fenshiView).setBasePrice(pre_close);
									// Caching by index code keeps the previous close per index; an
									// overlay code matching neither index updates only the trend
									// view.
									if (FenshiMainView.getOverlayCode(fenshiView).equals(FenshiMainView.getShIndexCode()))
										FenshiMainView.setShIndexRate(pre_close);
									else if (FenshiMainView.getOverlayCode(fenshiView).equals(FenshiMainView.getSzIndexCode()))
										FenshiMainView.setSzIndexRate(pre_close);
								}
							} else if (qPack instanceof QuoteTrendPacket) {
								QuoteTrendPacket trendPack = (QuoteTrendPacket) qPack;
								// The trend view is null-checked on every use, so a packet that
								// arrives while it is absent still updates the index caches.
								if (null != FenshiMainView.getTrendView(fenshiView))
									FenshiMainView.getTrendView(fenshiView).setComparePacket(trendPack);
								// As in the fields branch, the index caches are updated only when
								// an overlay code is set.
								if (null != FenshiMainView.getOverlayCode(fenshiView)
										&& FenshiMainView.getOverlayCode(fenshiView).equals(FenshiMainView.getShIndexCode()))
									FenshiMainView.setShIndexPacket(trendPack);
								else if (null != FenshiMainView.getOverlayCode(fenshiView)
										&& FenshiMainView.getOverlayCode(fenshiView).equals(FenshiMainView.getSzIndexCode()))
									FenshiMainView.setSzIndexPacket(trendPack);

							} else if (qPack instanceof QuoteLeadTrendPacket) {
								QuoteLeadTrendPacket leadTrendPacket = (QuoteLeadTrendPacket) qPack;
								if (null != FenshiMainView.getTrendView(fenshiView)) {
									FenshiMainView.getTrendView(fenshiView).setComparePacket(leadTrendPacket);
								}
								if (null != FenshiMainView.getOverlayCode(fenshiView)
										&& FenshiMainView.getOverlayCode(fenshiView).equals(FenshiMainView.getShIndexCode())) {
									FenshiMainView.setShIndexLeadPacket(leadTrendPacket);
								} else if (null != FenshiMainView.getOverlayCode(fenshiView)
										&& FenshiMainView.getOverlayCode(fenshiView).equals(FenshiMainView.getSzIndexCode())) {
									FenshiMainView.setSzIndexLeadPacket(leadTrendPacket);
								}
							}
						}
					}
					break;
				case 769:
					// Unlike the combo path, the stand-alone trend reply touches no index cache.
					QuoteTrendPacket trendpacket = new QuoteTrendPacket(e.getMessageBody());

					if (null != FenshiMainView.getTrendView(fenshiView))
						FenshiMainView.getTrendView(fenshiView).setComparePacket(trendpacket);
					break;
				case 1794:
					QuoteLeadTrendPacket leadTrendpacket = new QuoteLeadTrendPacket(e.getMessageBody());

					if (null != FenshiMainView.getTrendView(fenshiView))
						FenshiMainView.getTrendView(fenshiView).setComparePacket(leadTrendpacket);
					break;
				default:
					break;
				}
			}
		}
	}
}
