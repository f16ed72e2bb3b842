package unnamed;

/**
 * Starts the index marquee turning once its items have values.
 */
public class IndexBarRefreshRunnable implements Runnable {
    final IndexBarHandler handler;

    public IndexBarRefreshRunnable(IndexBarHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.marquee.isFlipping()) {
            handler.marquee.startFlipping();
        }
    }
}
