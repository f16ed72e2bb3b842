/*
 * A list row for one global stock index. The constructor inflates the stock list item layout,
 * keeps the name, code, price and change fields and the layout behind the change fields, and
 * installs a focus listener. bindData reads one row of an InfoGlobalStockIndexQuery and fills
 * code, short name, close, change amount and change percent. The minus sign is removed from both
 * change fields. The sign is shown instead by the background: a green minus drawable for a
 * negative change, and a red plus drawable otherwise.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.PacketItemView;
import unnamed.QuoteFocusListener;

public class CustomerQuoteView extends PacketItemView {
  /**
   * The context is kept so that bindData can load drawables from its resources.
   */
  private Context context;
  private TextView stockNameView;
  private TextView stockCodeView;
  private TextView currentPriceView;
  private TextView upDownAmountView;
  private TextView upDownPercentView;
  private LinearLayout upDownLayout;
  /**
   * The listener is built with this view and is installed at the end of the constructor.
   */
  View.OnFocusChangeListener focusListener = new QuoteFocusListener(this);

  public CustomerQuoteView(Context context) {
    super(context);
    this.context = context;
    LayoutInflater layoutInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater.inflate(R.layout.quote_stocklist_item, this, true);
    stockNameView = (TextView) findViewById(R.id.stock_name);
    stockCodeView = (TextView) findViewById(R.id.stock_code);
    currentPriceView = (TextView) findViewById(R.id.current_price);
    upDownAmountView = (TextView) findViewById(R.id.up_down_amount);
    upDownPercentView = (TextView) findViewById(R.id.up_down_persent);
    upDownLayout = (LinearLayout) findViewById(R.id.up_down_layout);
    this.setOnFocusChangeListener(focusListener);
  }

  public static TextView getStockNameView(CustomerQuoteView customerquoteview) {
    return customerquoteview.stockNameView;
  }
 
  /**
   * The background is set on the layout around both change fields, not on one text view.
   */
  public void setUpDownBackground(Drawable d) {
    upDownLayout.setBackgroundDrawable(d);
  }

  /**
   * 将数据绑定到视图上
   * 
   * @param packet
   *            TablePacket对象
   * @param index
   *            行号
   */
  @Override
  public void bindData(TablePacket packet, int index) {
    super.bindData(packet, index);
    InfoGlobalStockIndexQuery query = (InfoGlobalStockIndexQuery)packet;
    // Only an index greater than getRowCount() returns early, so index == getRowCount() goes on.
    // On an early return the views keep whatever text they had before.
    if (index > query.getRowCount()) {
      return;
    }

    query.setIndex(index);
    stockCodeView.setText(query.getCode());
    stockNameView.setText(query.getSimpleName());
    currentPriceView.setText(query.getEnClose());
    // setUpDownAmount and setUpDownPercent drop a leading minus, so after this the sign is visible
    // only through the background chosen below.
    setUpDownAmount(query.getEnPriceUp());
    setUpDownPercent(query.getEnPriceGrowth());

    Resources res = context.getResources();
    // For example, "-1.25" gives the green drawable, while "0.00", "+3.10" and an empty string
    // give the red one.
    if (query.getEnPriceUp().startsWith("-")) {
      setUpDownBackground(res.getDrawable(R.drawable.s_green_minus));
    } else {
      setUpDownBackground(res.getDrawable(R.drawable.s_red_plus));
    }
  }

  /**
   * Only one leading minus is removed. For example, "-12.5" becomes "12.5" and "--" becomes "-". A
   * null amount throws NullPointerException at startsWith.
   */
  public void setUpDownAmount(String amount) {
    if (amount.startsWith("-")) {
      amount = amount.substring(1);
    }
    upDownAmountView.setText(amount);
  }

  /**
   * The same rule as setUpDownAmount applies: "-0.85%" is shown as "0.85%".
   */
  public void setUpDownPercent(String percent) {
    if (percent.startsWith("-")) {
      percent = percent.substring(1);
    }
    upDownPercentView.setText(percent);
  }
}
