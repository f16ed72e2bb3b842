/*
 * Handles clicks for an early repurchase list item. Any open popup is dismissed first. A nonzero
 * buttonState is sent directly as the operation; otherwise the view id picks the operation, and
 * any other view opens the item's menu at that view.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTiQianGouHuiViewItem;

public class PostponeBuybackClickListener implements View.OnClickListener {

    final BjhgTiQianGouHuiViewItem item;

    public PostponeBuybackClickListener(BjhgTiQianGouHuiViewItem tiQianGouHuiViewItem) {
        item = tiQianGouHuiViewItem;
    }

    @Override
    public void onClick(View v) {
        if (item.popupWindow != null && item.popupWindow.isShowing()) {
            item.popupWindow.dismiss();
        }
        if (item.buttonState != 0) {
            BjhgTiQianGouHuiViewItem.sendOperation(item, item.buttonState);
        } else {
            // The cases match string resource ids, so menu buttons must carry those ids as their
            // view ids: bjhg_lijigouhui_btn sends 1, bjhg_yuyuegouhui_btn 2 and
            // bjhg_quxiaoyuyue_btn 3.
            switch (v.getId()) {
                case R.string.bjhg_lijigouhui_btn:
                    BjhgTiQianGouHuiViewItem.sendOperation(item, 1);
                    break;
                case R.string.bjhg_yuyuegouhui_btn:
                    BjhgTiQianGouHuiViewItem.sendOperation(item, 2);
                    break;
                case R.string.bjhg_quxiaoyuyue_btn:
                    BjhgTiQianGouHuiViewItem.sendOperation(item, 3);
                    break;
                default:
                    BjhgTiQianGouHuiViewItem.showMenuAt(item, v);
                    break;
            }
        }
    }
}
