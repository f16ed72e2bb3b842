/*
 * Switches the price field between limit and market mode when the order-type spinner changes. The
 * typed price is saved on the way to market mode and restored on the way back.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

/**
 * 修改市价时,会调用此监听处理
 */
public class MarketEntrustItemListener implements AdapterView.OnItemSelectedListener {
    public MarketEntrustItemListener(TradeMarketEntrustView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View selectView,
                               int position, long id) {

        // Selections whose view is not a TextView are ignored, including the listener call below.
        if (selectView instanceof TextView) {
            TextView txtView = (TextView) selectView;
            //限价
            if (selectView instanceof TextView && TradeConstants.LIMIT_PRICE_NAME.equals(txtView.getText())) {
                view.bindPriceWatcher();
                if (!view.priceEdit.isEnabled()) {
                    view.priceEdit.setEnabled(true);
                }
                // The saved price is restored only if it is non-empty and parses as a float;
                // otherwise the field is cleared.
                if (!LicenseUtil.isEmpty(TradeMarketEntrustView.getLastPriceText(view))
                        && LicenseUtil.isFloat(TradeMarketEntrustView.getLastPriceText(view))) {
                    view.priceEdit.setText(TradeMarketEntrustView.getLastPriceText(view));
                } else {
                    view.priceEdit.setText("");
                }

            } else {//市价
                view.switchPriceWatcher();
                // Saving only while the field is still enabled keeps a second market pick from
                // storing the "市价" placeholder over the typed limit price.
                if (view.priceEdit.isEnabled()) {
                    TradeMarketEntrustView.setLastPriceText(view, view.getPrice());
                }
                view.priceEdit.setText("市价");
                view.priceEdit.setEnabled(false);
            }

            if (view.listener != null) {
                // The selected item's text is passed on through onAmountChanged.
                view.listener.onAmountChanged(String.valueOf(txtView.getText()));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    final TradeMarketEntrustView view;

}
