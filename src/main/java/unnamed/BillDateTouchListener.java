package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

/**
 * The bill date field takes no typing: lifting the finger on it opens the date picker (dialog 4),
 * which writes back into this field.
 */
public class BillDateTouchListener implements View.OnTouchListener {
    final BillActivity activity;

    public BillDateTouchListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            BillActivity.setPickerEditText(this.activity, this.activity.dateEdit);
            this.activity.showDialog(4);
        }
        return true;
    }
}
