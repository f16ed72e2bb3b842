package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiChiCangView;

/**
 * Routes touches on the holdings pane through the view's gesture handling.
 */
public class ChiCangLayoutTouchListener extends FenshiTouchListener {

    public ChiCangLayoutTouchListener(TradeFenshiChiCangView view) {
        super(view);
    }
}
