package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of the my-stock edit list.
 */
public class MyStockViewHolder {
    public TextView stockNameView;
    public TextView stockCodeView;
    public ImageView leftIcon;
    public ImageView dragIcon;
    public TextView delButton;
}
