/*
 * Runnable that builds a PacketListAdapter of MyStockInfoItemView rows for an info packet, styles
 * it, attaches it to the view and sets the view's height to hold every row without scrolling.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.info.StocksInfoPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInformationView;

public class InfoListBuilder implements Runnable {
	
	
	final MyStockInformationView view;
	final StocksInfoPacket packet;
	
	public InfoListBuilder(MyStockInformationView _view, StocksInfoPacket _packet) {
		view = _view;
		packet = _packet;
	}
	
	@Override
	public void run() {
		view.setDividerHeight(0);

		MyStockInformationView.setInfoAdapter(view, new PacketListAdapter(
				view.getContext(),
				MyStockInfoItemView.class));

		MyStockInformationView.getInfoAdapter(view).setBackgroundRes(R.drawable.geguzixun_bgd);

		MyStockInformationView.getInfoAdapter(view)
				.setTextColor(
						QuoteColors
								.getColor(R.color.colligate_stock_infomation));

		MyStockInformationView.getInfoAdapter(view).setPacketWithFormatter(packet, new InfoItemFormatter(this));

		view.setAdapter(MyStockInformationView.getInfoAdapter(view));

		// Height is dpToPx(40) per row plus dpToPx(1) per gap between rows, so 5 rows cost
		// 5*dpToPx(40) + 4*dpToPx(1).
		view.getLayoutParams().height = LicenseUtil
				.dpToPx(view.getContext(), 40.0F)
				* MyStockInformationView.getInfoAdapter(view).getCount()
				+ LicenseUtil
						.dpToPx(view.getContext(), 1.0F)
				* (MyStockInformationView.getInfoAdapter(view).getCount() - 1);
	}
}
