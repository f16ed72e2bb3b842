package unnamed;

import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Case key of the letter pad: switches the letter keys (a to z) between lower and upper case, so
 * they type that case.
 */
public class ChangeCaseClickListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public ChangeCaseClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        // Letter keys a to z sit in slots 25 to 50 of the key table.
        boolean upper = Character.isLowerCase(board.keyButtons[25].getText().charAt(0));
        for (int i = 25; i <= 50; i++) {
            String text = board.keyButtons[i].getText().toString();
            board.keyButtons[i].setText(upper ? text.toUpperCase() : text.toLowerCase());
        }
    }
}
