package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

/**
 * The "操作" button of a registered cash product: moves the query to the tapped row, whose index
 * the row view put in the tag, and opens the modify/cancel popup under it.
 */
public class PopupClickListener implements View.OnClickListener {
    final CashQueryActivity activity;

    public PopupClickListener(CashQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            CashQueryActivity.getQueryForPopup(this.activity).setIndex((Integer) view.getTag());
        }
        CashQueryActivity.showOperationPopupOf(this.activity, view);
    }
}
