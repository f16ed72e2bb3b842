package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the overall and per-category money flow views and the pie chart from one packet; it reuses
 * the packet's flow selection, so it should not share the packet with another reader while
 * running.
 */
public class MoneyFlowUpdater implements Runnable {
    final QuoteMoneyFlowPacket packet;
    final StockDDEActivity activity;

    public MoneyFlowUpdater(StockDDEActivity stockDDEActivity,QuoteMoneyFlowPacket p) {
        activity=stockDDEActivity;
        packet=p;
    }

    @Override
    public void run() {
        // Category 1 is read first for the overall in, out and net totals before the loop switches
        // to the per-type categories.
        packet.setMoneyFlowDetailFlow(1);

        StockDDEActivity.setOverallFlowText(activity,StockDDEActivity.getOverallInView(activity),StockDDEActivity.getInFlow(activity,packet));
        StockDDEActivity.setOverallFlowText(activity,StockDDEActivity.getOverallOutView(activity),StockDDEActivity.getOutFlow(activity,packet));
        StockDDEActivity.setNetFlowText(activity,StockDDEActivity.getOverallNetView(activity),StockDDEActivity.getNetFlow(activity,packet));

        // 取各类净流入绝对值的最大值，用于比例条
        float totalAmount = 1;
        for (int j = 0; j < activity.displayTypes.length; j++) {
            // Each setMoneyFlowDetailFlow call switches which category the in, out and net getters
            // read, so it must come before those getters every time.
            packet.setMoneyFlowDetailFlow(activity.displayTypes[j]);
            float t = Math.abs(StockDDEActivity.getNetFlow(activity,packet));
            if (t > totalAmount) totalAmount = t;
        }

        List<DdeBarItem> items = new ArrayList<DdeBarItem>();
        // 处理资金流项
        for (int j = 0; j < activity.displayTypes.length; j++) {
            packet.setMoneyFlowDetailFlow(activity.displayTypes[j]);
            // Types other than 2 to 5 still count toward the bar scale above but add no slice and
            // update no view.
            switch (activity.displayTypes[j]) {
                case 2:
                    // In-flow slices go to the front and out-flow slices to the back, so the chart
                    // list holds every in-flow item before every out-flow one, with in-flows in
                    // reverse order of displayTypes.
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_small_in_color),
                    		StockDDEActivity.getInFlow(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_small_out_color),
                    		StockDDEActivity.getOutFlow(activity,packet)));
                    StockDDEActivity.setInFlowText(activity,StockDDEActivity.getSmallInView(activity),StockDDEActivity.getInFlow(activity,packet));
                    StockDDEActivity.setOutFlowText(activity,StockDDEActivity.getSmallOutView(activity),StockDDEActivity.getOutFlow(activity,packet));
                    StockDDEActivity.setNetFlowText(activity,StockDDEActivity.getSmallNetView(activity),StockDDEActivity.getNetFlow(activity,packet));
                    StockDDEActivity.setFlowBar(activity,StockDDEActivity.getSmallBarView(activity),StockDDEActivity.getNetFlow(activity,packet),totalAmount);
                    break;
                case 3:
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_middle_in_color),
                    		StockDDEActivity.getInFlow(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_middle_out_color),
                    		StockDDEActivity.getOutFlow(activity,packet)));
                    StockDDEActivity.setInFlowText(activity,StockDDEActivity.getMiddleInView(activity),StockDDEActivity.getInFlow(activity,packet));
                    StockDDEActivity.setOutFlowText(activity,StockDDEActivity.getMiddleOutView(activity),StockDDEActivity.getOutFlow(activity,packet));
                    StockDDEActivity.setNetFlowText(activity,StockDDEActivity.getMiddleNetView(activity),StockDDEActivity.getNetFlow(activity,packet));
                    StockDDEActivity.setFlowBar(activity,StockDDEActivity.getMiddleBarView(activity),StockDDEActivity.getNetFlow(activity,packet),totalAmount);
                    break;
                case 4:
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_large_in_color),
                    		StockDDEActivity.getInFlow(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_large_out_color),
                    		StockDDEActivity.getOutFlow(activity,packet)));
                    StockDDEActivity.setInFlowText(activity,StockDDEActivity.getLargeInView(activity),StockDDEActivity.getInFlow(activity,packet));
                    StockDDEActivity.setOutFlowText(activity,StockDDEActivity.getLargeOutView(activity),StockDDEActivity.getOutFlow(activity,packet));
                    StockDDEActivity.setNetFlowText(activity,StockDDEActivity.getLargeNetView(activity),StockDDEActivity.getNetFlow(activity,packet));
                    StockDDEActivity.setFlowBar(activity,StockDDEActivity.getLargeBarView(activity),StockDDEActivity.getNetFlow(activity,packet),totalAmount);
                    break;
                case 5:
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_super_in_color),
                    		StockDDEActivity.getInFlow(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_super_out_color),
                    		StockDDEActivity.getOutFlow(activity,packet)));
                    StockDDEActivity.setInFlowText(activity,StockDDEActivity.getSuperInView(activity),StockDDEActivity.getInFlow(activity,packet));
                    StockDDEActivity.setOutFlowText(activity,StockDDEActivity.getSuperOutView(activity),StockDDEActivity.getOutFlow(activity,packet));
                    StockDDEActivity.setNetFlowText(activity,StockDDEActivity.getSuperNetView(activity),StockDDEActivity.getNetFlow(activity,packet));
                    StockDDEActivity.setFlowBar(activity,StockDDEActivity.getSuperBarView(activity),StockDDEActivity.getNetFlow(activity,packet),totalAmount);
                    break;
            }
        }
        // The pie chart is given the full list only once, after every category has been added.
        activity.pieChart.setItems(items);
    }
}
