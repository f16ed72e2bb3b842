/*
 * Shows one stock quote as a list row: its code, name, price, change percent and change amount,
 * with the price text colour and the change box background set by the price's direction. The
 * constructor inflates the row layout into this view and caches its child views. setStock fills
 * those views from a StockQuote and keeps the quote for getStockItem. A price value of zero is
 * shown as dashes with a gray change box.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;

import unnamed.StockQuote;
import unnamed.QuoteColors;
import unnamed.LicenseUtil;

public class HomeMyStockView extends BaseStockView {
    private Context context;
    private LinearLayout changeLayout;
    private StockQuote stockItem;
    private TextView priceView;
    private TextView nameView;
    private TextView percentView;
    private TextView amountView;
    private TextView codeView;

    public static boolean enabled = true;

    public HomeMyStockView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attach set to true makes the layout's views children of this
        // row, so the findViewById calls below can find them.
        inflater.inflate(R.layout.quote_stocklist_item, this, true);

        codeView = (TextView) findViewById(R.id.stock_code);
        nameView = (TextView) findViewById(R.id.stock_name);
        priceView = (TextView) findViewById(R.id.current_price);

        percentView = (TextView) findViewById(R.id.up_down_persent);
        amountView = (TextView) findViewById(R.id.up_down_amount);
        changeLayout = (LinearLayout) findViewById(R.id.up_down_layout);
        // This is only the starting colour; every setStock call sets the price colour again.
        priceView.setTextColor(context.getResources().getColor(R.color.home_text_color));
    }

    public StockQuote getStockItem() {
        return stockItem;
    }

    @Override
    public void setStock(StockQuote item) {
        stockItem = item;
        // A zero price means no usable quote, so all three figures become dashes and the change
        // colours are not computed.
        if (item.getPriceValue() == 0) {
            setPriceText("--");
            setPercentText("--%");
            setAmountText("--");
            priceView.setTextColor(getResources().getColor(R.color.stock_price_color));
        } else {
            setPriceText(item.getFormattedPrice());
            // The sign shown to the user comes from the background chosen below, which tests the
            // unmodified percent string.
            setPercentText(LicenseUtil.removeMinusSign(item.getChangePercent()));
            setAmountText(LicenseUtil.removeMinusSign(item.getFormattedChange()));
            // The colour comes from comparing the current price with the previous close.
            int color = QuoteColors.colorForChange(stockItem.getPriceValue(), stockItem.getPrevClose());
            priceView.setTextColor(color);
        }
        setCodeText(item.getCode());
        setNameText(item.getName());
        Resources res = context.getResources();
        // Gray for no quote or an unchanged price, green when the raw percent starts with "-", red
        // otherwise. For example, price 9.50 with previous close 10.00 and percent "-5.00%" gives
        // green. A changed price with a null percent falls through to red.
        if (item.getPriceValue() == 0 || item.getPriceValue() == item.getPrevClose()) {
            setChangeBackground(res.getDrawable(R.drawable.s_gray_btn));
        } else if (item.getChangePercent() != null && item.getChangePercent().startsWith("-")) {
            setChangeBackground(res.getDrawable(R.drawable.s_green_minus));
        } else {
            setChangeBackground(res.getDrawable(R.drawable.s_red_plus));
        }
    }

    public void setChangeBackground(Drawable d) {
        // This replaces the whole background of the change box, not just its colour.
        changeLayout.setBackgroundDrawable(d);
    }

    public void setNameText(String name) {
        nameView.setText(name);
    }

    public void setAmountText(String amount) {
        amountView.setText(amount);
    }

    public void setCodeText(String code) {
        codeView.setText(code);
    }

    public void setPriceText(String price) {
        priceView.setText(price);
    }

    public void setPercentText(String percent) {
        percentView.setText(percent);
    }

}
