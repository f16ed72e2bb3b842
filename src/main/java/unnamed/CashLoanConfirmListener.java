/*
 * Sends a cash repayment request when the confirm button is tapped. Once the activity accepts the
 * entered balance, it shows progress and builds a MarginFinReturnPacket from three sources: the
 * balance input, the current account's display table and, when the contract number field is
 * visible, the selected serial number. It then passes the packet to TradeQuoteRequests along with
 * the activity's handler, which receives the reply.
 */
package unnamed;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

/**
 * 现金还款
 */
public class CashLoanConfirmListener implements View.OnClickListener {

    final XianJinHaiKuanActivity activity;

    /**
     * 构造函数
     **/
    public CashLoanConfirmListener(XianJinHaiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on other views are ignored, and an invalid balance sends nothing and shows no
        // progress.
        if (id == R.id.ok_button) {
            if (XianJinHaiKuanActivity.isBalanceValidOf(activity)) {
                activity.showProgress();
                MarginFinReturnPacket rzreq = new MarginFinReturnPacket();
                rzreq.setOccurBalance(XianJinHaiKuanActivity.getBalanceInput(activity).getText()
                        .toString());
                rzreq.setMoneyType("0");
                rzreq.setPayType("0");
                // Column 0 of row 0 gives the exchange type and column 0 of row 1 gives the stock
                // account; with a null table both fields stay unset.
                CharSequence[][] table = WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
                        .getDisplayEntries();
                if (table != null && table[0].length > 0) {
                    rzreq.setExchangeType(table[0][0].toString());
                    rzreq.setStockAccount(table[1][0].toString());
                }
                // 合同展期：按所选序号还款
                if (XianJinHaiKuanActivity.isContractNoVisibleOf(activity)) {
                    // This overrides the pay type "0" set above, so the block must run after the
                    // defaults are filled in.
                    rzreq.setPayType("1");
                    String serialNo = (String) XianJinHaiKuanActivity.getContractNoSpinner(activity).getSelectedItem();
                    rzreq.setSerialNo(serialNo);
                }
                TradeQuoteRequests.sendMarginFinReturn(rzreq, XianJinHaiKuanActivity.getHandler(activity));
            }
        }
    }

}
