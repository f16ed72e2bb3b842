package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellebex.winner.application.items.HsNumSoftKeyBoard;

/**
 * Touching a field of the numeric keypad focuses it for the keypad and keeps the system keyboard
 * closed.
 */
public class SoftKeyBoardTouchListener implements View.OnTouchListener {

    final HsNumSoftKeyBoard board;

    public SoftKeyBoardTouchListener(HsNumSoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.requestFocus();
            HsNumSoftKeyBoard.notifyFocus(board, v);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return true;
    }
}
