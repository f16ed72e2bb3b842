package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * A field bound to this keyboard: touching it focuses the field and shows this keyboard instead of
 * the system one.
 */
public class EditTextTouchListener implements View.OnTouchListener {
    final MySoftKeyBoard board;

    public EditTextTouchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.requestFocus();
            if (!board.isPopupShowing()) {
                board.showKeyboardAboveInput();
            }
        }
        return true;
    }
}
