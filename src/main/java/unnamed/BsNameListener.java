package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.HistoryEntrustQueryActivity;

/**
 * Groups the repurchase entrust history by direction: the row's bs_name, or its entrust_bs code
 * read as 买入 ("1") or 卖出 ("2").
 */
public class BsNameListener implements TableFieldReader {
    final HistoryEntrustQueryActivity activity;

    public BsNameListener(HistoryEntrustQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public String read(TablePacket packet) {
        String name = packet.getInfoByParam("bs_name");
        if (!LicenseUtil.isEmpty(name)) {
            return name;
        }
        String bs = packet.getInfoByParam("entrust_bs");
        return "1".equals(bs) ? "买入" : "2".equals(bs) ? "卖出" : bs;
    }
}
