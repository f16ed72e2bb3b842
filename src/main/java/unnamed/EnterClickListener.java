package unnamed;

import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Enter key. In the search panel the typed text is a site command (".help.site.trade") or a code,
 * which opens that stock or shortcut page; on a bottom keyboard bound to a field, enter closes the
 * keyboard.
 */
public class EnterClickListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public EnterClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        if (MySoftKeyBoard.isUseCodeEdit(board) && board.codeEdit != null) {
            String text = board.codeEdit.getText().toString().trim();
            if (!MySoftKeyBoard.handleSiteCommand(board, text)) {
                MySoftKeyBoard.openStockByCode(board, text);
            }
        } else {
            board.resetKeyboard();
        }
    }
}
