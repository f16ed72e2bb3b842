package unnamed;

/**
 * Told by a quote list when it has moved to another page or sort and its data must be asked for
 * again.
 */
public interface HListDataListener {
    void onPageChanged();
}
