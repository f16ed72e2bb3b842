package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;

/**
 * The "撤单" button of a futures order row: keeps the row, whose index the row view put in the
 * tag, and asks to confirm the cancel; FuturesCancelOrderListener then sends it.
 */
public class FuturesChaCheClickListener extends RowButtonListener {
    final FuturesChaCheWeiTuo activity;

    public FuturesChaCheClickListener(FuturesChaCheWeiTuo activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        FuturesChaCheWeiTuo.setSelectedPosition(this.activity, index);
        TradeQuery query = FuturesChaCheWeiTuo.getTradeQuery(this.activity);
        query.setIndex(index);
        this.activity.defaultMessage = "合约代码：" + query.getInfoByParam("contract_code")
                + "\n委托编号：" + query.getInfoByParam("entrust_no")
                + "\n\n确定要撤销该委托吗?";
        this.activity.showDialog(3);
    }
}
