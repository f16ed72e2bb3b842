package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

/**
 * Down at the last row or up at the first row of the page's list asks for the next or previous
 * page.
 */
public class ListKeyListener implements View.OnKeyListener {
    final AbstractListActivity activity;

    public ListKeyListener(AbstractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        ListView list = activity.listView;
        if (event.getAction() == KeyEvent.ACTION_DOWN && list.getCount() > 0
                && ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && list.getSelectedItemPosition() == list.getCount() - 1)
                || (keyCode == KeyEvent.KEYCODE_DPAD_UP && list.getSelectedItemPosition() == 0))) {
            AbstractListActivity.scrollActivity(activity, list.getFirstVisiblePosition(), list.getLastVisiblePosition(),
                    list.getChildCount(), list.getCount());
        }
        return false;
    }
}
