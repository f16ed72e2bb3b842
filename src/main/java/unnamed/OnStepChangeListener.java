package unnamed;

/**
 * Paging of the tick list: told the size of the page to step over, forward (start) or back (end).
 */
public interface OnStepChangeListener {
    void onStartChanged(short stepOffset);

    void onEndChanged(short stepOffset);
}
