package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Futures product keys: the product code (e.g. "CU") replaces what was typed, and the old search
 * result is dropped.
 */
public class KeyClickListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public KeyClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        View target = MySoftKeyBoard.isUseCodeEdit(board) ? board.codeEdit : board.activity.getCurrentFocus();
        if (target instanceof EditText) {
            ((EditText) target).setText("");
        }
        if (MySoftKeyBoard.isUseCodeEdit(board) && board.stockList != null) {
            board.stockList.setAdapter(null);
        }
        MySoftKeyBoard.insertText(board, ((Button) v).getText().toString());
    }
}
