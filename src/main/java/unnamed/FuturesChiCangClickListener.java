package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;

/**
 * The "平仓" button of a futures position row: moves the list to the row, whose index the row
 * view put in the tag, and asks to confirm; FuturesPositionClickListener then opens the entrust
 * page filled with the contract and its closable amount.
 */
public class FuturesChiCangClickListener extends RowButtonListener {
    final FuturesChiCangActivity activity;

    public FuturesChiCangClickListener(FuturesChiCangActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        TradeQuery query = FuturesChiCangActivity.getTradeQuery(this.activity);
        query.setIndex(index);
        this.activity.defaultMessage = "合约名称：" + query.getInfoByParam("contract_name")
                + "\n合约代码：" + query.getInfoByParam("contract_code")
                + "\n可平数量：" + query.getInfoByParam("enable_amount")
                + "\n\n确定要平仓吗?";
        this.activity.showDialog(3);
    }
}
