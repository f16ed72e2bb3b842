package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;

/**
 * The "撤单" button of a fund order row: moves the list to the row, whose index the row view put
 * in the tag, and asks for confirmation; FundWithdrawConfirmListener then sends the cancel.
 */
public class FundWithdrawClickListener extends RowButtonListener {
    final FundWithdrawActivity activity;

    public FundWithdrawClickListener(FundWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        FundWithdrawActivity.setSelectedPosition(this.activity, index);
        TradeQuery query = FundWithdrawActivity.getCurrentQuery(this.activity);
        query.setIndex(index);
        this.activity.defaultMessage = "基金代码：" + query.getInfoByParam("fund_code")
                + "\n委托编号：" + query.getInfoByParam("entrust_no")
                + "\n委托数量：" + query.getInfoByParam("amount")
                + "\n\n确定要撤销该委托吗?";
        this.activity.showDialog(3);
    }
}
