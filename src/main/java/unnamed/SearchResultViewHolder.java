package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one row of the soft keyboard's search result list.
 */
class SearchResultViewHolder {
    LinearLayout addStockView;
    TextView stockText;
    TextView existText;
}
