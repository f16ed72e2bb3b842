/*
 * Shows the custom key panel when a touch on the code field ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Touching the search panel'\''s code field brings the keys back.
 */
public class CodeEditTouchListener implements View.OnTouchListener {
    final MySoftKeyBoard board;

    public CodeEditTouchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts, so one tap shows the keys once and not on every move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MySoftKeyBoard.showKeyboardView(board);
        }
        // Returning false lets the field handle the touch too, so focus and cursor still work.
        return false;
    }
}
