package unnamed;

import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * The futures keyboard's hide key: closes the keyboard and keeps what was typed.
 */
public class HideClickListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public HideClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        board.dismiss();
    }
}
