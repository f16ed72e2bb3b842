package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.etf.SSCCActivity;

/**
 * The "撤单" button of an ETF order row: moves the list to the row, whose index the row view put
 * in the tag, and asks to confirm; SsccConfirmClickListener then sends the cancel.
 */
public class SsccOperateClickListener extends RowButtonListener {
    final SSCCActivity activity;

    public SsccOperateClickListener(SSCCActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        TradeQuery query = SSCCActivity.getQuery(this.activity);
        query.setIndex(index);
        this.activity.defaultMessage = "委托编号：" + query.getInfoByParam("entrust_no")
                + "\n\n确定要撤销该委托吗?";
        this.activity.showDialog(3);
    }
}
