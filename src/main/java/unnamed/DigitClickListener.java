package unnamed;

import android.view.View;
import android.widget.Button;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Digit, letter and futures name keys (e.g. "IF"): types the key's own text into the input.
 */
public class DigitClickListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public DigitClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        MySoftKeyBoard.insertText(board, ((Button) v).getText().toString());
    }
}
