/*
 * Long-press handler for the numeric soft keyboard that clears the focused text field when
 * LicenseUtil.isFloat rejects its content; numeric content is kept.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.application.items.HsNumSoftKeyBoard;

public class SoftKeyBoardLongClickListener implements View.OnLongClickListener {

    final HsNumSoftKeyBoard board;

    public SoftKeyBoardLongClickListener(HsNumSoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onLongClick(View v) {
        View view = HsNumSoftKeyBoard.getActivity(board).getCurrentFocus();
        // Only an EditText that has focus is touched; a focused view of any other kind, or no
        // focus at all, changes nothing.
        if (view != null && (view instanceof EditText)) {
            EditText edit = (EditText) view;
            if (!LicenseUtil.isFloat(edit.getText().toString())) {
                edit.setText("");
            }
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
