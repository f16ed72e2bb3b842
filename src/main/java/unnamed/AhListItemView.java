/*
 * A list row view that inflates the AH comparison item layout once, in the constructor, and keeps
 * references to its six text views. setItem then copies one AhComparisonItem into them: the name,
 * both prices with their change colors, the ratio with its color, and both codes. The item must
 * already hold both quotes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

public class AhListItemView
  extends LinearLayout
{
  private TextView aCodeView;
  private TextView aPriceView;
  private TextView hCodeView;
  private TextView hPriceView;
  private TextView stockNameView;
  /**
   * Shows the A/H ratio text and color.
   */
  private TextView yijiaView;

  public AhListItemView(Context paramContext)
  {
    super(paramContext);
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(R.layout.quote_hk_ah_list_item, this, true);
    this.stockNameView = ((TextView)findViewById(R.id.stock_name));
    this.aPriceView = ((TextView)findViewById(R.id.stock_a_price));
    this.hPriceView = ((TextView)findViewById(R.id.stock_h_price));
    this.yijiaView = ((TextView)findViewById(R.id.stock_yijia));
    this.aCodeView = ((TextView)findViewById(R.id.stock_a_code));
    this.hCodeView = ((TextView)findViewById(R.id.stock_h_code));
  }

  /**
   * Both getAStock() and getHStock() must be non-null. The A code shown is whatever
   * updateFromQuotes left in the quote, including any market prefix.
   */
  public void setItem(AhComparisonItem paramAhComparisonItem)
  {
    this.stockNameView.setText(paramAhComparisonItem.getAName());
    this.aPriceView.setText(paramAhComparisonItem.getAStock().getFormattedPrice());
    this.aPriceView.setTextColor(paramAhComparisonItem.getAColor());
    this.hPriceView.setText(paramAhComparisonItem.getHStock().getFormattedPrice());
    this.hPriceView.setTextColor(paramAhComparisonItem.getHColor());
    this.yijiaView.setText(paramAhComparisonItem.getRatioText());
    this.yijiaView.setTextColor(paramAhComparisonItem.getRatioColor());
    this.aCodeView.setText(paramAhComparisonItem.getAStock().getCode());
    this.hCodeView.setText(paramAhComparisonItem.getHStock().getCode());
  }
}
