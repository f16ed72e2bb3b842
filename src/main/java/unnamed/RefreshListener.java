package unnamed;

/**
 * Called back when the account info query has completed; a form reloads its account list then.
 */
public interface RefreshListener extends AccountRefreshListener {
    void refresh();

    @Override
    default void onRefresh() {
        refresh();
    }
}
