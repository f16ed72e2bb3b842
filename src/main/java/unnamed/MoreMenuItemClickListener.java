package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * A button of the quote list's own more-menu is clicked: the menu closes and the page handles the
 * entry, or its page opens.
 */
public class MoreMenuItemClickListener implements ActionListener {
    final AbstractBaseHListActivity activity;

    public MoreMenuItemClickListener(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MenuItem2 item, View clickedView) {
        activity.dismissMoreMenu();
        if (!activity.handleMenuItemClick(clickedView, item) && item.getMenuId() != null) {
            ActivityLauncher.openPage(activity, item.getMenuId());
        }
    }
}
