/*
 * Handles clicks for a repurchase trade list item. Any open popup is dismissed first. A nonzero
 * buttonState is sent directly as the operation; otherwise the view id picks the operation, and
 * any other view opens the item's popup only when the item has data and its operate button is on
 * screen.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem;

public class TradeViewClickListener implements View.OnClickListener {

    final BjhgTradeViewItem item;

    public TradeViewClickListener(BjhgTradeViewItem tradeViewItem) {
        item = tradeViewItem;
    }

    @Override
    public void onClick(View v) {
        if (item.popupWindow != null && item.popupWindow.isShowing()) {
            item.popupWindow.dismiss();
        }
        if (item.buttonState != 0) {
            BjhgTradeViewItem.sendOperation(item, item.buttonState);
        } else {
            switch (v.getId()) {
                // The ids map out of their order here: bjhg_xuyue_btn sends 1, bjhg_change_btn 2,
                // bjhg_cancel_btn 3 and bjhg_chedan_btn 4.
                case R.string.bjhg_xuyue_btn:
                    BjhgTradeViewItem.sendOperation(item, 1);
                    break;
                case R.string.bjhg_cancel_btn:
                    BjhgTradeViewItem.sendOperation(item, 3);
                    break;
                case R.string.bjhg_change_btn:
                    BjhgTradeViewItem.sendOperation(item, 2);
                    break;
                case R.string.bjhg_chedan_btn:
                    BjhgTradeViewItem.sendOperation(item, 4);
                    break;
                default:
                    // isShown is false unless the button and each of its ancestors are visible, so
                    // a hidden row never opens the popup.
                    if (BjhgTradeViewItem.getItemData(item) != null && BjhgTradeViewItem.getOperateButton(item).isShown()) {
                        BjhgTradeViewItem.showPopupAt(item, v);
                    }
                    break;
            }
        }
    }
}
