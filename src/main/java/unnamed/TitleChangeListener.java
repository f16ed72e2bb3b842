package unnamed;

/**
 * Told when a quote list marks a column as its sort column; the title carries the sort arrow.
 */
public interface TitleChangeListener {
    void onTitleChanged(int column, String title);
}
