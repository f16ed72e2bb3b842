package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiChiCangView;

/**
 * Routes touches on the holdings list through the view's gesture handling.
 */
public class ChiCangListTouchListener extends FenshiTouchListener {

    public ChiCangListTouchListener(TradeFenshiChiCangView view) {
        super(view);
    }
}
