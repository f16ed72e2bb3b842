/*
 * Handles a menu item click when the clicked view is absent or enabled. It closes the menu dialog
 * and offers the item first to the static dispatcher, then to the activity's own handler. If
 * neither takes it, the item's menu id picks the next step.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class MenuItemClickHandler implements ActionListener {
    final AbstractActivity activity;

    public MenuItemClickHandler(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MenuItem2 item, View clickedView) {
        // A disabled view ignores the click and leaves the menu open.
        if (clickedView == null || clickedView.isEnabled()) {
            this.activity.dismissMenuDialog();
            String action = item.getMenuId();
            if (!AbstractActivity.dispatchMenuItemStatic(this.activity, item) && !this.activity.handleMenuItemClick(clickedView, item)) {
                // The id "trade" goes to the navigator's menu-code handling; any other non-null id
                // is opened as a page, and a null id does nothing.
                if (action == null || !action.equals("trade")) {
                    if (action != null) {
                        ActivityLauncher.openPage(this.activity, action);
                    }
                } else {
                    ActivityNavigator.handleMenuCode(this.activity, item.getMenuId());
                }
            }
        }
    }
}
