package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

/**
 * The cancel button of an order row (its tag is the row index): asks to confirm cancelling that
 * order.
 */
public class WithdrawClickListener extends RowButtonListener
{
    final STWithdrawActivity activity;

    public WithdrawClickListener(STWithdrawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onRow(int row)
    {
        STWithdrawActivity.setSelectedRow(activity, row);
        TradeQuery query = STWithdrawActivity.getSelectedQuery(activity);
        query.setIndex(row);
        activity.defaultMessage = "确定要撤销该委托吗？\n证券代码：" + query.getInfoByParam("stock_code")
                + "\n委托编号：" + query.getInfoByParam("entrust_no");
        // Dialog 3 asks with the activity's confirm and cancel listeners.
        activity.showDialog(3);
    }
}
