/*
 * Routes tab selections on the margin trade screen to one of five static menu-opening methods of
 * MarginTradeActivity. The tab is matched by the string resource id passed as viewId, and the
 * title is never read. An id outside the five cases opens nothing.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

public class MarginTradeMenuListener implements ActionItemListener {

    final MarginTradeActivity activity;

    public MarginTradeMenuListener(MarginTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(CharSequence title, int viewId) {
        switch (viewId) {
        case R.string.margin_financing_trade_btn: /* 融资交易 */
            MarginTradeActivity.openFinancingMenu(activity);
            break;
        case R.string.margin_shortsell_trade_btn: /* 融券交易 */
            MarginTradeActivity.openShortsellMenu(activity);
            break;
        case R.string.margin_collater_transfer_btn: /* 担保品划转 */
            MarginTradeActivity.openCollateralMenu(activity);
            break;
        case R.string.margin_other_trade_btn: /* 其他业务 */
            MarginTradeActivity.openOtherMenu(activity);
            break;
        case R.string.margin_general_trade_btn: /* 普通交易 */
            MarginTradeActivity.openGeneralMenu(activity);
            break;
        default:
            break;
        }
    }
}
