package unnamed;

import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * The space key of the letter pad: types a space.
 */
public class LetterClickListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public LetterClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        MySoftKeyBoard.insertText(board, " ");
    }
}
