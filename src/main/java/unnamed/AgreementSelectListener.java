package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;

/**
 * Picking an agreement quote fills the confirmed-trade form with its code, price, amount and
 * agreement number. The code watcher is held off while the form is filled, so the pick does not
 * start a new quote query; the name and the buyable or sellable amount are asked for here.
 */
public class AgreementSelectListener implements DialogInterface.OnClickListener {
    final NewthridmarketConfirmBuySellActivity activity;
    final ThirdMarketQuoteQuery query;

    public AgreementSelectListener(NewthridmarketConfirmBuySellActivity activity, ThirdMarketQuoteQuery query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewthridmarketConfirmBuySellActivity.setDialogShowing(this.activity, false);
        dialog.dismiss();
        if (which < 0 || which >= this.query.getRowCount()) {
            return;
        }
        this.query.setIndex(which);
        String code = this.query.getYxzqdm();
        this.activity.enabled = false;
        this.activity.stockCodeEdit.setText(code);
        this.activity.priceEdit.setText(this.query.getYxsbjg());
        this.activity.amountEdit.setText(this.query.getYxsbsl());
        NewthridmarketConfirmBuySellActivity.getAgreementNoEdit(this.activity).setText(this.query.getYxzdydh());
        this.activity.enabled = true;
        TradeQuoteRequests.queryMacsCode(this.activity.handler, 0L, code);
        this.activity.refreshAvailableAmount();
    }
}
