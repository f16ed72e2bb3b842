package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRegisterActivity;

/**
 * Choosing a product code shows its name and keeps its fund company for the registration. The
 * spinner holds one code per row of the fund quote, so the position is the row index.
 */
public class FundCodeSelectListener implements AdapterView.OnItemSelectedListener {
    final CashRegisterActivity activity;

    public FundCodeSelectListener(CashRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FundQuoteQuery quote = CashRegisterActivity.getFundQuote(this.activity);
        if (quote == null || position >= quote.getRowCount()) {
            return;
        }
        quote.setIndex(position);
        CashRegisterActivity.getNameView(this.activity).setText(quote.getFundName());
        this.activity.setFundCompany(quote.getFundCompany());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
