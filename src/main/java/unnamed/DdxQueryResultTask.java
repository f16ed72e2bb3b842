package unnamed;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;

/**
 * Shows the stock's DDX of today, of the last 3 days and of the last 10 days in the DDX table,
 * red above zero and green below.
 */
public class DdxQueryResultTask implements Runnable {
    final StockDDEActivity activity;
    final QuoteDDXQueryPacket packet;

    public DdxQueryResultTask(StockDDEActivity activity, QuoteDDXQueryPacket packet) {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void run() {
        if (packet == null || !packet.setAnsCodeInfo(StockDDEActivity.getStockInfoForDdx(activity).getCodeInfo())) {
            return;
        }
        show(StockDDEActivity.getDdxTodayView(activity), packet.getDdxToday());
        show(StockDDEActivity.getDdxThreeView(activity), packet.getDdxThree());
        show(StockDDEActivity.getDdxTenView(activity), packet.getDdxTen());
    }

    private void show(TextView view, float ddx) {
        view.setText(String.format("%.3f", ddx));
        view.setTextColor(activity.getColorForValue(ddx));
    }
}
