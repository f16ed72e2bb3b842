package unnamed;

/**
 * Told by the K-line view when the bar selection (the cross cursor) is switched on or off.
 */
public interface KlineDataCallback {
    void onSelectionChanged(boolean selecting);
}
