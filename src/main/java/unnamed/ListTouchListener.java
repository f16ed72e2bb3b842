package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

/**
 * Lifting the finger off the page's list checks for a page change too, so a list that is too short
 * to scroll can still page at its ends.
 */
public class ListTouchListener implements View.OnTouchListener {
    final AbstractListActivity activity;

    public ListTouchListener(AbstractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ListView list = activity.listView;
        if (event.getAction() == MotionEvent.ACTION_UP && list.getCount() > 0) {
            AbstractListActivity.scrollActivity(activity, list.getFirstVisiblePosition(), list.getLastVisiblePosition(),
                    list.getChildCount(), list.getCount());
        }
        return false;
    }
}
