package unnamed;

import com.wellebex.winner.application.widget.HListView;

/**
 * Sets a column title of an HListView on the UI thread.
 */
public class ColumnTitleRunnable implements Runnable {
    final HListView view;
    final int index;
    final String title;

    public ColumnTitleRunnable(HListView view, int index, String title) {
        this.view = view;
        this.index = index;
        this.title = title;
    }

    @Override
    public void run() {
        view.setColumnTitle(index, title);
    }
}
