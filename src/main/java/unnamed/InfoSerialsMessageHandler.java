/*
 * Turns a 20526 serial-number reply into the first page of an InfoSerialsActivity list. It trims
 * the rows to the activity's page size and records whether more exist. It copies serial numbers,
 * titles and send dates into fresh arrays on the activity. Then it hands a title adapter to the UI
 * thread through InfoSerialsUiUpdate. Progress is hidden on every success and failure.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;

public class InfoSerialsMessageHandler extends NetworkEventHandler {
	final InfoSerialsActivity activity;

	public InfoSerialsMessageHandler(InfoSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed() {
		activity.hideProgress();
	}

	@Override
	public void onSuccess(Message message) {
		this.activity.hideProgress();
		INetworkEvent event = (INetworkEvent) message.obj;
		switch (event.getFunctionId()) {
		default:
			break;
		case 20526:
			InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(event.getMessageBody());
			// An empty reply shows a status message and marks that no more rows exist; the list is
			// left as it was.
			if (packet.getRowCount() == 0) {
				this.activity.showStatusMessage("无资讯内容！");
				InfoSerialsActivity.setHasMore(activity, false);
				break;
			}
			
			// Rows beyond the page size mean more exist. With a page size of 20 and 21 rows,
			// hasMore becomes true, the loop deletes row 20 once, and 20 rows remain.
			if(packet.getRowCount() > InfoSerialsActivity.getPageSize(activity)){
				InfoSerialsActivity.setHasMore(activity, true);
			} else	{
				InfoSerialsActivity.setHasMore(activity, false);
			}

			int i = packet.getRowCount() - InfoSerialsActivity.getPageSize(activity);
			while (i > 0) {
				packet.deleteRow(InfoSerialsActivity.getPageSize(activity));
				i--;
			}

			// Rewinds the packet before it is counted and read. The page index restarts at 0 for
			// the new list.
			packet.beforeFirst();
			InfoSerialsActivity.setRowCount(activity, packet.getRowCount());
			InfoSerialsActivity.setPageIndex(activity, 0);
			if (packet.nextRow()) {
				InfoSerialsActivity.setSerialNos(activity, new String[InfoSerialsActivity.getRowCount(activity)]);
				InfoSerialsActivity.setTitles(activity, new String[InfoSerialsActivity.getRowCount(activity)]);
				InfoSerialsActivity.setSendDates(activity, new String[InfoSerialsActivity.getRowCount(activity)]);
				for (int j = 0; j < InfoSerialsActivity.getRowCount(activity); j++) {
					// Each row is selected by index, so the three arrays stay aligned.
					packet.setIndex(j);
					InfoSerialsActivity.getSerialNos(activity)[j] = packet.getSerialNo();
					InfoSerialsActivity.getTitles(activity)[j] = packet.getTitle();
					InfoSerialsActivity.getSendDates(activity)[j] = packet.getSendDate();
				}
			}
			InfoTitleAdapter titleAdapter = new InfoTitleAdapter(
					activity.getApplicationContext(),
					InfoTitleView.class);
			titleAdapter.setPacket(packet);
			titleAdapter
					.setColor(this.activity.getResources().getColor(R.color.colligate_dim));
			// runOnUiThread makes the adapter take effect on the activity's main thread.
			this.activity.runOnUiThread(new InfoSerialsUiUpdate(this,
					titleAdapter));
			break;
		}

	}

}
