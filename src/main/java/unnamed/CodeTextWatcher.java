package unnamed;

import android.text.Editable;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * The search panel'\''s code field: each change queues a code search for the new text; an empty
 * field clears the result list.
 */
public class CodeTextWatcher extends AfterTextChangedWatcher {
    final MySoftKeyBoard board;

    public CodeTextWatcher(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (text.length() == 0) {
            if (board.stockList != null) {
                board.stockList.setAdapter(null);
            }
        } else {
            MySoftKeyBoard.handleInput(board, text);
        }
    }
}
