package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * A picked holding fills the order form: its account is kept for the code lookup, its code is
 * typed in, and the activity gets code, account and seat.
 */
public class PositionClickListener implements TradeQueryCallback {

    final EntrustActivity activity;

    public PositionClickListener(EntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRowSelected(TradeQuery query) {
        String code = query.getInfoByParam("stock_code");
        String account = query.getInfoByParam("stock_account");
        if (LicenseUtil.isEmpty(code)) {
            return;
        }
        activity.entrustView.setPendingAccount(account);
        activity.entrustView.setStockCode(code);
        EntrustActivity.onThreeInputs(activity, code, account, query.getInfoByParam("seat_no"));
    }
}
