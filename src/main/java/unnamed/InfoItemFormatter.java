package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Group header of the my-stock news list: the send date of the row, so the rows of one day stand
 * under one header.
 */
public class InfoItemFormatter implements TableFieldReader {
    final InfoListBuilder builder;

    public InfoItemFormatter(InfoListBuilder builder) {
        this.builder = builder;
    }

    @Override
    public String read(TablePacket packet) {
        String date = packet.getInfoByParam("l_send_date");
        return date == null || date.length() < 8 ? "" : date.substring(0, 8);
    }
}
