package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;

/**
 * Group header of a stock's news list: the send date of the row, so the rows of one day stand
 * under one header.
 */
public class PacketClickListener implements TableFieldReader {
    final ColligateStockInformationView view;

    public PacketClickListener(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public String read(TablePacket packet) {
        String date = packet.getInfoByParam("l_send_date");
        return date == null || date.length() < 8 ? "" : date.substring(0, 8);
    }
}
