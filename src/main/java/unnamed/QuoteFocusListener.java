package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.quote.outerplate.CustomerQuoteView;

/**
 * A focused row of the outer-plate list scrolls its index name when the name is too long for the
 * row; without focus the name is cut with an ellipsis.
 */
public class QuoteFocusListener implements View.OnFocusChangeListener {
    final CustomerQuoteView view;

    public QuoteFocusListener(CustomerQuoteView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextView name = CustomerQuoteView.getStockNameView(view);
        name.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        name.setSelected(hasFocus);
    }
}
