package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * An entry of the quote list's own more-menu grid is clicked: the menu closes and the page handles
 * the entry, or its page opens.
 */
public class MenuItemClickListener2 implements AdapterView.OnItemClickListener {
    final AbstractBaseHListActivity activity;

    public MenuItemClickListener2(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.dismissMoreMenu();
        MenuItem2 item = (MenuItem2) parent.getItemAtPosition(position);
        if (!activity.handleMenuItemClick(view, item) && item.getMenuId() != null) {
            ActivityLauncher.openPage(activity, item.getMenuId());
        }
    }
}
