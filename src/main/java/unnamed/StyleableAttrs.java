package unnamed;

import com.wellebex.stockwinner.hxzq.R;

/**
 * Attribute sets of the app's own list and tab widgets, read by position (see
 * res/values/attrs.xml).
 */
public class StyleableAttrs {
    public static final int[] HLISTVIEW = R.styleable.HListView;
    public static final int[] HSTABVIEW = R.styleable.HsTabView;
}
