/*
 * Refreshes the cash repayment detail fields whenever a contract is picked in the spinner. It
 * moves the row cursor of the shared TablePacket to the chosen row and passes that row's serial
 * number to the activity as the repayment type. It then reads the amount, fee, interest and debit
 * balance, each with a fallback column, into the activity's text views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

/**
 * 下拉框选择合约事件
 */
public class CashLoanSeatSelectedListener implements AdapterView.OnItemSelectedListener {

    final XianJinHaiKuanActivity activity;

    /**
     * Contract rows behind the spinner; setIndex moves its row cursor, so every getInfoByParam
     * call after it reads that row.
     */
    final TablePacket packet;

    /**
     * 构造函数
     **/
    public CashLoanSeatSelectedListener(XianJinHaiKuanActivity activity, TablePacket packet) {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
        packet.setIndex((int) id);
        XianJinHaiKuanActivity.setRepaymentType(activity, packet
                .getInfoByParam("serial_no"));
        String amount = packet.getInfoByParam("business_balance");
        // Each business_* or debit_interest value falls back to its real_compact_* column only
        // when it is null; an empty string is kept and is later shown as "--".
        if (amount == null) {
            amount = packet.getInfoByParam("real_compact_balance");
        }
        String charge = packet.getInfoByParam("business_fare");
        if (charge == null) {
            charge = packet.getInfoByParam("real_compact_fare");
        }
        String interest = packet.getInfoByParam("debit_interest");
        if (interest == null) {
            interest = packet.getInfoByParam("real_compact_interest");
        }
        String balance = packet.getInfoByParam("debit_balance_explicit");
        // Unlike the three values above, the debit balance also falls back when it is empty, and
        // it is shown as it is, without the "--" placeholder.
        if (LicenseUtil.isEmpty(balance)) {
            balance = packet.getInfoByParam("debit_balance");
        }
        XianJinHaiKuanActivity.getYinhuanText(activity).setText(balance);
        if (!LicenseUtil.isEmpty((CharSequence) amount)) {
            XianJinHaiKuanActivity.getRongziAmountText(activity).setText(amount);
        } else {
            XianJinHaiKuanActivity.getRongziAmountText(activity).setText("--");
        }
        if (!LicenseUtil.isEmpty((CharSequence) charge)) {
            XianJinHaiKuanActivity.getRongziChargeText(activity).setText(charge);
        } else {
            XianJinHaiKuanActivity.getRongziChargeText(activity).setText("--");
        }
        if (!LicenseUtil.isEmpty((CharSequence) interest)) {
            XianJinHaiKuanActivity.getRongziRateText(activity).setText(interest);
        } else {
            XianJinHaiKuanActivity.getRongziRateText(activity).setText("--");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // empty by default
    }

}
