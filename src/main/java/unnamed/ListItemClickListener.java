package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

/**
 * A row of the page's list is clicked: the page's onListItemClick handles it.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    final AbstractListActivity activity;

    public ListItemClickListener(AbstractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListItemClick((ListView) parent, view, position, id);
    }
}
