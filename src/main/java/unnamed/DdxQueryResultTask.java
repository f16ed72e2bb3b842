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
        // The answer row of the stock holds its DDX over 1, 3 and 10 days.
        show(StockDDEActivity.getDdxTodayView(activity), packet.getInfoByParam("ddx1"));
        show(StockDDEActivity.getDdxThreeView(activity), packet.getInfoByParam("ddx3"));
        show(StockDDEActivity.getDdxTenView(activity), packet.getInfoByParam("ddx10"));
    }

    private void show(TextView view, String ddx) {
        float value;
        try {
            value = Float.parseFloat(ddx);
        } catch (RuntimeException e) {
            view.setText("--");
            return;
        }
        view.setText(String.format("%.3f", value));
        view.setTextColor(activity.getColorForValue(value));
    }
}
