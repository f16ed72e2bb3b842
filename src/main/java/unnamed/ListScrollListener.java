package unnamed;

import android.widget.AbsListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

/**
 * Scrolling of the page's list: when it comes to rest, the page checks whether the bottom (or,
 * without autoLoad, the top) was reached and asks for the next (or previous) page.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {
    final AbstractListActivity activity;

    public ListScrollListener(AbstractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.firstVisible = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0) {
            AbstractListActivity.scrollActivity(activity, view.getFirstVisiblePosition(), view.getLastVisiblePosition(),
                    view.getChildCount(), view.getCount());
        }
    }
}
