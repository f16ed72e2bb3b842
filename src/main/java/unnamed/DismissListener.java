package unnamed;

import android.os.Message;
import android.widget.PopupWindow;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

/**
 * When the operation popup closes, the list that was moved up to make room for it is moved back:
 * the same message code (101) is sent with the opposite offset.
 */
public class DismissListener implements PopupWindow.OnDismissListener {
    final CashQueryActivity activity;
    final int offset;

    public DismissListener(CashQueryActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onDismiss() {
        Message.obtain(CashQueryActivity.getResultHandlerOf(this.activity), 101, this.offset, 0).sendToTarget();
    }
}
