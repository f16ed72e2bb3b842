package unnamed;

/**
 * Asked by the K-line view for older bars once it has scrolled to the oldest one loaded; offset is
 * the number of bars already loaded.
 */
public interface KlineDataRequester {
    void requestData(int offset);
}
