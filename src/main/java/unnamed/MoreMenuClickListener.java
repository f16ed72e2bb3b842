package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * A row of the quote list is clicked: the page opens that stock (onListItemClick).
 */
public class MoreMenuClickListener implements AdapterView.OnItemClickListener {
    final AbstractBaseHListActivity activity;

    public MoreMenuClickListener(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListItemClick(parent instanceof ListView ? (ListView) parent : null, view, position, id);
    }
}
