package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Group header of a news list (my stocks, a stock's information): the send date of the row, so
 * the rows of one day stand under one header.
 */
public class InfoItemFormatter implements TableFieldReader {

    public InfoItemFormatter(Object owner) {
    }

    @Override
    public String read(TablePacket packet) {
        String date = packet.getInfoByParam("l_send_date");
        return date == null || date.length() < 8 ? "" : date.substring(0, 8);
    }
}
