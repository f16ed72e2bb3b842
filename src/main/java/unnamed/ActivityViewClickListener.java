/*
 * Handles taps on menu views whose tag holds a MenuItem2, trying three handlers in turn: the
 * activity's static sub-menu dispatch, its own handleMenuItemClick, then a generic route by menu
 * id. The item's sub-items are stored on the activity before any of them runs, so each step sees
 * them.
 */
package unnamed;

import java.util.List;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class ActivityViewClickListener implements View.OnClickListener {

    final AbstractActivity activity; // outer

    public ActivityViewClickListener(
            AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a MenuItem2; a view with any other tag fails the cast.
        MenuItem2 menuItem = (MenuItem2) view.getTag();
        String viewCode = menuItem.getMenuId();
        List<MenuItem2> items = menuItem.getSubItems();
        AbstractActivity.setMenuItems(this.activity, items);

        // 子菜单
        boolean dispatched = AbstractActivity.dispatchMenuItemStatic(this.activity,
                menuItem);

        // 自定义处理
        if (!dispatched) {
            dispatched = this.activity.handleMenuItemClick(view, menuItem);
        }

        // 通用跳转处理
        if (!dispatched) {
            // The id "trade" goes to ActivityNavigator, any other non-null id opens a page, and a
            // null id shows the stored sub-items as a menu dialog if there are any.
            if ((viewCode != null) && viewCode.equals("trade")) {
                // 特殊处理交易功能
                ActivityNavigator.handleMenuCode(this.activity, menuItem.getMenuId());
            } else if (viewCode != null) {
                ActivityLauncher.openPage(this.activity, viewCode);
            } else {
                if (AbstractActivity.getMenuItems(this.activity) != null) {
                    AbstractActivity.showMoreMenu(this.activity);
                    AbstractActivity.filterMenuItems(this.activity, AbstractActivity.getMenuItems(this.activity));
                    this.activity.setMenuList(AbstractActivity.getMenuItems(this.activity));
                    this.activity.showMenuDialog();
                }
            }
        }
    }

}
