/*
 * Reacts to step changes from a paging control on the tick-detail screen. A start change adds the
 * step to the activity's scroll offset and an end change subtracts it. Both then show progress,
 * clear the chart rows and subscribe for tick data again, with the activity's handler receiving
 * the reply.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class TickDetailPageListener
        implements OnStepChangeListener {
    final ChengjiaomingxiActivity activity;

    public TickDetailPageListener(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    private void requestTickData() {
        this.activity.showProgress();
        ChengjiaomingxiActivity.getChartView(this.activity).clearRows();
        // The page offset is sent plus one, and the start-time text is converted to a time
        // position and cast to short.
        TradeQuoteRequests.subscribeTickData(this.activity.currentStock.getCodeInfo(), ChengjiaomingxiActivity.getTickDataList(this.activity), ChengjiaomingxiActivity.getPageOffset(this.activity) + 1, null, this.activity.handler, (short) ChengjiaomingxiActivity.getTimePosition(this.activity, ChengjiaomingxiActivity.getStartTimeEdit(this.activity).getText().toString()), ChengjiaomingxiActivity.getScrollOffset(this.activity));
    }

    @Override
    public void onStartChanged(short stepOffset) {
        ChengjiaomingxiActivity.addScrollOffset(this.activity, stepOffset);
        requestTickData();
    }

    @Override
    public void onEndChanged(short stepOffset) {
        ChengjiaomingxiActivity.subtractScrollOffset(this.activity, stepOffset);
        requestTickData();
    }
}
