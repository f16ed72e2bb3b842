package unnamed;

/**
 * New prices for the home news card's stock tab: the stock list shows them.
 */
public class RefreshViewsRunnable implements Runnable {
    final HomeNewsModule module;

    public RefreshViewsRunnable(HomeNewsModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        if (module.tabConfig != null) {
            module.updateStockAdapter();
        }
    }
}
