package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;

/**
 * Touches on the contract list also go to the screen's gesture detector, so a sideways swipe over
 * the list switches pages like anywhere else on the screen; the list keeps scrolling.
 */
public class ContractTouchListener implements View.OnTouchListener {
    final ContractActivity activity;

    public ContractTouchListener(ContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return ContractActivity.getGestureDetector(activity) != null
                && ContractActivity.getGestureDetector(activity).onTouchEvent(event);
    }
}
