package unnamed;

import android.view.View;

import com.wellebex.winner.application.items.HsNumSoftKeyBoard;

/**
 * A field of the numeric keypad gains focus: the keypad takes it as its current field and updates
 * its next/login key.
 */
public class SoftKeyBoardFocusListener implements View.OnFocusChangeListener {

    final HsNumSoftKeyBoard board;

    public SoftKeyBoardFocusListener(HsNumSoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            HsNumSoftKeyBoard.notifyFocus(board, v);
        }
    }
}
