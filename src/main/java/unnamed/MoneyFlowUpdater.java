/*
 * Applies one money-flow packet to the DDE screen as a Runnable, writing the summary in, out and
 * net amounts, then the per-category amounts, net-inflow bars and pie slices. The packet is
 * switched between flows with setMoneyFlowDetailFlow before its amount getters are read, so each
 * read depends on the flow selected last. run selects flow 1 for the summary and then each entry
 * of the activity's displayTypes in turn. Two passes over displayTypes are made because the bar
 * scale must be known before any bar is set.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;

import java.util.ArrayList;
import java.util.List;

public class MoneyFlowUpdater implements Runnable {
    /**
     * Stored by reference and changed by run: afterwards its selected flow is the last
     * displayTypes entry, or 1 if displayTypes is empty.
     */
    final QuoteMoneyFlowPacket packet;
    final StockDDEActivity activity;

    public MoneyFlowUpdater(StockDDEActivity stockDDEActivity,QuoteMoneyFlowPacket p) {
        activity=stockDDEActivity;
        packet=p;
    }

    @Override
    public void run() {
        packet.setMoneyFlowDetailFlow(1);

        // The summary views use the colour-setting setters, while the per-category views below use
        // the plain setAmountTextFor.
        StockDDEActivity.setInAmountWithColorFor(activity,StockDDEActivity.getSummaryInView(activity),StockDDEActivity.getInAmountFor(activity,packet));
        StockDDEActivity.setOutAmountWithColorFor(activity,StockDDEActivity.getSummaryOutView(activity),StockDDEActivity.getOutAmountFor(activity,packet));
        StockDDEActivity.setNetAmountWithColorFor(activity,StockDDEActivity.getSummaryNetView(activity),StockDDEActivity.getNetAmountFor(activity,packet));

        // 取各类净流入绝对值的最大值，用于比例条
        float totalAmount = 1;
        // totalAmount starts at 1, so the scale is never below 1 and no bar receives a zero total;
        // for nets of -300, 120 and 50 it ends at 300.
        for (int j = 0; j < activity.displayTypes.length; j++) {
            packet.setMoneyFlowDetailFlow(activity.displayTypes[j]);
            float t = Math.abs(StockDDEActivity.getNetAmountFor(activity,packet));
            if (t > totalAmount) totalAmount = t;
        }

        // Inflow items are inserted at the front and outflow items appended: for displayTypes {2,
        // 3} the list becomes middle in, small in, small out, middle out, so in slices run in
        // reverse displayTypes order and out slices in order.
        List<DdeBarItem> items = new ArrayList<DdeBarItem>();
        // 处理资金流项
        for (int j = 0; j < activity.displayTypes.length; j++) {
            // This must come before the switch, because each getter in the cases reads the flow
            // selected here.
            packet.setMoneyFlowDetailFlow(activity.displayTypes[j]);
            // An entry outside 2 to 5 still counts toward totalAmount in the first pass but gets
            // no text, bar or slice.
            switch (activity.displayTypes[j]) {
                case 2:
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_small_in_color),
                    		StockDDEActivity.getInAmountFor(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_small_out_color),
                    		StockDDEActivity.getOutAmountFor(activity,packet)));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getSmallInView(activity),StockDDEActivity.getInAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getSmallOutView(activity),StockDDEActivity.getOutAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getSmallNetView(activity),StockDDEActivity.getNetAmountFor(activity,packet));
                    // Every category passes the same totalAmount with its own net, so all bars
                    // share one scale set by the largest absolute net.
                    StockDDEActivity.setInFlowProgressFor(activity,StockDDEActivity.getSmallNetInflowView(activity),StockDDEActivity.getNetAmountFor(activity,packet),totalAmount);
                    break;
                case 3:
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_middle_in_color),
                    		StockDDEActivity.getInAmountFor(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_middle_out_color),
                    		StockDDEActivity.getOutAmountFor(activity,packet)));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getMiddleInView(activity),StockDDEActivity.getInAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getMiddleOutView(activity),StockDDEActivity.getOutAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getMiddleNetView(activity),StockDDEActivity.getNetAmountFor(activity,packet));
                    StockDDEActivity.setInFlowProgressFor(activity,StockDDEActivity.getMiddleNetInflowView(activity),StockDDEActivity.getNetAmountFor(activity,packet),totalAmount);
                    break;
                case 4:
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_large_in_color),
                    		StockDDEActivity.getInAmountFor(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_large_out_color),
                    		StockDDEActivity.getOutAmountFor(activity,packet)));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getLargeInView(activity),StockDDEActivity.getInAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getLargeOutView(activity),StockDDEActivity.getOutAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getLargeNetView(activity),StockDDEActivity.getNetAmountFor(activity,packet));
                    StockDDEActivity.setInFlowProgressFor(activity,StockDDEActivity.getLargeNetInflowView(activity),StockDDEActivity.getNetAmountFor(activity,packet),totalAmount);
                    break;
                case 5:
                    items.add(0,new DdeBarItem(QuoteColors.getColor(R.color.ddx_super_in_color),
                    		StockDDEActivity.getInAmountFor(activity,packet)));
                    items.add(new DdeBarItem(QuoteColors.getColor(R.color.ddx_super_out_color),
                    		StockDDEActivity.getOutAmountFor(activity,packet)));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getSuperInView(activity),StockDDEActivity.getInAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getSuperOutView(activity),StockDDEActivity.getOutAmountFor(activity,packet));
                    StockDDEActivity.setAmountTextFor(activity,StockDDEActivity.getSuperNetView(activity),StockDDEActivity.getNetAmountFor(activity,packet));
                    StockDDEActivity.setInFlowProgressFor(activity,StockDDEActivity.getSuperNetInflowView(activity),StockDDEActivity.getNetAmountFor(activity,packet),totalAmount);
                    break;
            }
        }
        // The chart receives the list only after every category is processed; an empty
        // displayTypes gives it an empty list.
        activity.pieChart.setSlices(items);
    }
}
