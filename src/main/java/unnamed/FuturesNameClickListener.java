package unnamed;

import android.view.View;
import android.widget.Button;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * A futures name key: types the key's name (e.g. "IF") into the input.
 */
public class FuturesNameClickListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public FuturesNameClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        MySoftKeyBoard.insertText(board, ((Button) v).getText().toString());
    }
}
