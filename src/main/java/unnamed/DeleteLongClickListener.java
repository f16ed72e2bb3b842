/*
 * Empties whichever input the keyboard is typing into, the code input or the focused field. It
 * also resets the result list in code-input mode.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * A long press on delete clears the whole input, and the search result with it.
 */
public class DeleteLongClickListener implements View.OnLongClickListener {
    final MySoftKeyBoard board;

    public DeleteLongClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onLongClick(View v) {
        View target = MySoftKeyBoard.isUseCodeEdit(board) ? board.codeEdit : board.activity.getCurrentFocus();
        if (target instanceof EditText) {
            ((EditText) target).setText("");
        }
        // Only in code-input mode is the result list cleared, by removing its adapter.
        if (MySoftKeyBoard.isUseCodeEdit(board) && board.stockList != null) {
            board.stockList.setAdapter(null);
        }
        // Returning true consumes the long press, so no ordinary click follows when the finger is
        // lifted.
        return true;
    }
}
