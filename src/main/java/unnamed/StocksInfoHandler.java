/*
 * Handles info-list replies for a MyStockInformationView, hiding progress on either outcome. For
 * function 50891 the packet's rows fill five parallel arrays on the view; a row beyond the page
 * size marks a next page and is removed first. The packet is then passed to the view, or a no-data
 * toast is shown.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.StocksInfoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInformationView;

//刷新数据包
public class StocksInfoHandler extends NetworkEventHandler {
	
	final MyStockInformationView view;
	
	public StocksInfoHandler(MyStockInformationView _view) {
		view = _view;
	}
	
	@Override
	public void onFailed() {
		((AbstractActivity) view.getContext()).hideProgress();
	}

	@Override
	public void onSuccess(Message msg) {
		((AbstractActivity) view.getContext()).hideProgress();
		// The cast is unchecked, so msg.obj must be an INetworkEvent.
		INetworkEvent networkEvent = (INetworkEvent) msg.obj;
		if (networkEvent.getFunctionId() == 50891) {
			StocksInfoPacket packet = new StocksInfoPacket(networkEvent
					.getMessageBody());
			packet.beforeFirst();

			// currentPage holds the number of rows received, not a page number.
			MyStockInformationView.setCurrentPage(view, packet.getRowCount());

			// Example: page size 10 and 11 rows set hasNextPage, delete row index 10, and leave
			// currentPage at 10.
			if (MyStockInformationView.getCurrentPage(view) == MyStockInformationView.getPageSize(view) + 1) {
				MyStockInformationView.setHasNextPage(view, true);
				// The current page value is reduced to the page size, so the loop below reads
				// only the remaining rows.
				packet.deleteRow(MyStockInformationView.getPageSize(view));
				MyStockInformationView.setCurrentPage(view, MyStockInformationView.getPageSize(view));
			} else {
				MyStockInformationView.setHasNextPage(view, false);
			}

			MyStockInformationView.setPageCount(view, 0);

			// nextRow only checks that at least one row exists; the loop then reads rows by
			// setIndex.
			if (packet.nextRow()) {
				MyStockInformationView.setCodeArray(view, new String[MyStockInformationView.getCurrentPage(view)]);
				MyStockInformationView.setNameArray(view, new String[MyStockInformationView.getCurrentPage(view)]);
				MyStockInformationView.setPriceArray(view, new String[MyStockInformationView.getCurrentPage(view)]);
				MyStockInformationView.setRangeArray(view, new String[MyStockInformationView.getCurrentPage(view)]);
				MyStockInformationView.setVolumeArray(view, new String[MyStockInformationView.getCurrentPage(view)]);
				for (int i = 0; i < MyStockInformationView.getCurrentPage(view); i++) {
					packet.setIndex(i);
					MyStockInformationView.getCodeArray(view)[i] = String.valueOf(packet
							.getIndexNo());
					MyStockInformationView.getNameArray(view)[i] = packet.getTitle();
					String date = String.valueOf(packet.getSendDate());
					// The send date goes into the price array, and the group and file path go into
					// the range and volume arrays.
					MyStockInformationView.getPriceArray(view)[i] = date;

					MyStockInformationView.getRangeArray(view)[i] = packet.getGroup();
					MyStockInformationView.getVolumeArray(view)[i] = packet.getFilepath();
				}
			}

			if (packet.getRowCount() > 0) {
				MyStockInformationView.handlePacket(view, packet);
			} else {
				MyStockInformationView.showToastFor(view, "无数据");
			}

		}
	}
}
