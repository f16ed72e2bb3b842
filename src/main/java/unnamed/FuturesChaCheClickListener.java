package unnamed;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;

/**
 * The "撤单" button of a futures order row: keeps the row, whose index the row view put in the
 * tag, and asks to confirm the cancel; FuturesCancelOrderListener then sends it.
 */
public class FuturesChaCheClickListener implements View.OnClickListener {
    final FuturesChaCheWeiTuo activity;

    public FuturesChaCheClickListener(FuturesChaCheWeiTuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int index = (Integer) v.getTag();
        FuturesChaCheWeiTuo.setSelectedPosition(this.activity, index);
        TradeQuery query = FuturesChaCheWeiTuo.getTradeQuery(this.activity);
        query.setIndex(index);
        this.activity.defaultMessage = "合约代码：" + query.getInfoByParam("contract_code")
                + "\n委托编号：" + query.getInfoByParam("entrust_no")
                + "\n\n确定要撤销该委托吗?";
        this.activity.showDialog(3);
    }
}
