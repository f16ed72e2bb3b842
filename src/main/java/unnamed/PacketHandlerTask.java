/*
 * Built with a reply packet and run on the UI thread, it writes the first row's enable_balance
 * into the activity's usable-money view.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

/**
 * Shows, on the UI thread, the usable money from a product's trade information (7701).
 */
public class PacketHandlerTask implements Runnable {
    final XinKaiHuiGouActivity activity;
    final TablePacket packet;

    public PacketHandlerTask(XinKaiHuiGouActivity activity, TablePacket packet) {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void run() {
        // An empty packet leaves the view untouched.
        if (this.packet.getRowCount() <= 0) {
            return;
        }
        this.packet.setIndex(0);
        String usable = this.packet.getInfoByParam("enable_balance");
        // A value LicenseUtil.isEmpty rejects shows as "--" instead.
        XinKaiHuiGouActivity.getUsableMoneyView(this.activity).setText(LicenseUtil.isEmpty(usable) ? "--" : usable);
    }
}
