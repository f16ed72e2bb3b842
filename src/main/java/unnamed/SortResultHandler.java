/*
 * Applies sort replies to a BaseHList: a reply matching the list's request id or request sequence
 * is parsed as a sort or block packet, the requested page start is committed to offset, and up to
 * one page of rows is shown with the next-page flag set.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsStockBlockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.stockblock.BaseHList;

public class SortResultHandler extends NetworkEventHandler {
	
	
	final BaseHList list;
	
	public SortResultHandler(BaseHList _list) {
		list = _list;
	}
	
	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(Message msg) {
		if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			// A match on sender id alone updates the data but skips the page toast below.
			if (event.getEventId() == list.requestId
					|| event.getSenderId() == BaseHList.getRequestSeq(list)) {
				int endIndex;
				switch (event.getFunctionId()) {
				case 5009:
				case 5012:
					QuoteMacsSortPacket resultPacket;
					
					if (event.getFunctionId() == 5009) {
						resultPacket = new QuoteMacsSortPacket(
								event.getMessageBody());
					} else {
						resultPacket = new QuoteMacsStockBlockPacket(
								event.getMessageBody());
					}

					list.offset = list.pageIndex;

					if (event.getEventId() == list.requestId) {
						// Example: offset 40 and pageSize 20 give page 3.
						String pageInfo = "第" + (list.offset / list.pageSize + 1) + "页";

						if (BaseHList.getTotalCount(list) > 0) {
							pageInfo += ",总共" + (int) BaseHList.getTotalCount(list) + "页";
						}

						LicenseUtil.showToast(pageInfo);
					}

					// A count of pageSize + 1 means more data exists: 21 rows with pageSize 20
					// show 20 and set dataReady, which onNext needs to move forward.
					if (resultPacket.getDataSize() == list.pageSize + 1) {
						list.dataReady = true;
						endIndex = list.pageSize;
					} else {
						list.dataReady = false;
						endIndex = resultPacket.getDataSize();
					}

					list.fillSortData(resultPacket, endIndex);
					list.adapter.setSortPacket(resultPacket, endIndex);
					
					final int page = event.getEventId();
					
					post(new PageRefreshRunnable(this, page));

					// When enabled, the codes of the received rows are stored and the list is
					// registered with QuoteRegistry.
					if (BaseHList.isEnabled(list)) {
						BaseHList.setCodeInfos(list, LicenseUtil.extractCodeInfos(resultPacket));
						QuoteRegistry.register(list);
					}

					break;
				default:
					break;
				}
			}
		}

	}
}
