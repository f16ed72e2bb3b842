package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Every key: pressing shows the enlarged key preview, releasing closes it shortly after. The click
 * itself still reaches the key.
 */
public class KeyTouchListener implements View.OnTouchListener {
    final MySoftKeyBoard board;

    public KeyTouchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            MySoftKeyBoard.showPressPreview(board, v);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            MySoftKeyBoard.scheduleDismiss(board);
        }
        return false;
    }
}
