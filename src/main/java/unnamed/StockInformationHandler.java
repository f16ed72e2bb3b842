/*
 * Network callback for the stock information list. On success it hides the activity's progress
 * indicator and parses events with function id 207. It trims the response to one page and copies
 * five columns of each row into arrays stored on the view, then hands the packet to the view.
 * Paging relies on one extra row: pageSize + 1 rows means more pages exist, and that extra row is
 * deleted. Failures are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;

public class StockInformationHandler extends NetworkEventHandler {

    final ColligateStockInformationView view;

    public StockInformationHandler(ColligateStockInformationView view){
         this.view = view;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Message msg) {
        ((AbstractActivity) view.getContext()).hideProgress();
        INetworkEvent event = (INetworkEvent) msg.obj;
        // Only function id 207 is handled; any other event is dropped after progress is hidden.
        if (event.getFunctionId() == 207) {
            MacsStockInfoIndexPacket packet = new MacsStockInfoIndexPacket(event.getMessageBody());
            packet.beforeFirst();
            // stockType holds the row count here. For example, with page size 10, an 11-row
            // response sets hasMorePages, deletes row index 10 and stores 10; a 7-row response
            // stores 7 and clears the flag.
            ColligateStockInformationView.setStockType(view, packet.getRowCount());
            if (ColligateStockInformationView.getStockType(view) == ColligateStockInformationView.getPageSize(view) + 1) {
                ColligateStockInformationView.setHasMorePages(view, true);
                packet.deleteRow(ColligateStockInformationView.getPageSize(view));
                ColligateStockInformationView.setStockType(view, ColligateStockInformationView.getPageSize(view));
            } else {
                ColligateStockInformationView.setHasMorePages(view, false);
            }

            // The tab index is reset to 0 on every 207 response.
            ColligateStockInformationView.setTabIndex(view, 0);
            // The arrays are replaced only when the packet has a first row. With zero rows, the
            // previous arrays stay on the view.
            if (packet.nextRow()) {
                ColligateStockInformationView.setTitles(view, new String[ColligateStockInformationView.getStockType(view)]);

                ColligateStockInformationView.setSubtitles(view, new String[ColligateStockInformationView.getStockType(view)]);

                ColligateStockInformationView.setLeftValues(view, new String[ColligateStockInformationView.getStockType(view)]);

                ColligateStockInformationView.setRightValues(view, new String[ColligateStockInformationView.getStockType(view)]);

                ColligateStockInformationView.setExtraValues(view, new String[ColligateStockInformationView.getStockType(view)]);

                for (int i = 0; i < ColligateStockInformationView.getStockType(view); i++) {
                    // Positions the packet on row i before the getters, so slot i of each array
                    // holds row i's columns.
                    packet.setIndex(i);
                    ColligateStockInformationView.getTitles(view)[i] = packet.getSerialNo();
                    ColligateStockInformationView.getSubtitles(view)[i] = packet.getTitle();
                    ColligateStockInformationView.getLeftValues(view)[i] = packet.getSendDate();
                    ColligateStockInformationView.getRightValues(view)[i] = packet.getGroup();
                    ColligateStockInformationView.getExtraValues(view)[i] = packet.getFilePath();
                }
            }
            // The packet is shown only when rows remain. An empty response still updates the count
            // and the paging flag.
            if (packet.getRowCount() > 0) {
                ColligateStockInformationView.showPacket(view, packet);
            }
        }
    }

}
