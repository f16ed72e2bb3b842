package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.ZhiYaKuDengJiMingXiChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketWeiTuoCheDanActivity;

/**
 * The row button of two lists; the row view puts the row index in the button's tag.
 * On the third-market cancel list ("撤单") it selects the entrust and asks to confirm the cancel,
 * which CancelDialogListener2 then sends. On the pledge register list it moves the list to the
 * row and keeps the row as the current page.
 */
public class OperateClickListener extends RowButtonListener {
    final NewthridmarketWeiTuoCheDanActivity cancelActivity;
    final ZhiYaKuDengJiMingXiChaXunActivity pledgeActivity;

    public OperateClickListener(NewthridmarketWeiTuoCheDanActivity activity) {
        this.cancelActivity = activity;
        this.pledgeActivity = null;
    }

    public OperateClickListener(ZhiYaKuDengJiMingXiChaXunActivity activity) {
        this.cancelActivity = null;
        this.pledgeActivity = activity;
    }

    @Override
    protected void onRow(int index) {
        if (this.pledgeActivity != null) {
            ZhiYaKuDengJiMingXiChaXunActivity.setCurrentPage(this.pledgeActivity, index);
            ZhiYaKuDengJiMingXiChaXunActivity.getQuery(this.pledgeActivity).setIndex(index);
            return;
        }
        TradeQuery query = NewthridmarketWeiTuoCheDanActivity.getEntrustQuery(this.cancelActivity);
        query.setIndex(index);
        NewthridmarketWeiTuoCheDanActivity.setSelectedRow(this.cancelActivity, index);
        this.cancelActivity.defaultMessage = "股东账号：" + query.getInfoByParam("stock_account")
                + "\n委托编号：" + query.getInfoByParam("entrust_no")
                + "\n\n确定要撤销该委托吗?";
        this.cancelActivity.showDialog(3);
    }
}
