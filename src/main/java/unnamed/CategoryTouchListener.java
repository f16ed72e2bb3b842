package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Touches on the key panels between the keys: the key preview closes and the touch goes no further.
 */
public class CategoryTouchListener implements View.OnTouchListener {
    final MySoftKeyBoard board;

    public CategoryTouchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MySoftKeyBoard.dismissPressPreview(board);
        return true;
    }
}
