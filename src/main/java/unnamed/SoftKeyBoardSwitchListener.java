/*
 * Switches the custom keyboard between its number panel and its letter panel, both found by id
 * inside the board's keyboardView. eng_123 switches to numbers and num_abc switches to letters.
 * Each switch happens only while the source panel is visible, so pressing again does nothing, and
 * other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

public class SoftKeyBoardSwitchListener implements View.OnClickListener {

    final MySoftKeyBoard board;

    public SoftKeyBoardSwitchListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        View num = board.keyboardView.findViewById(R.id.number);
        View eng = board.keyboardView.findViewById(R.id.english);
        int id = v.getId();
        if (id == R.id.eng_123) {
            if (eng.getVisibility() == View.VISIBLE) {
                eng.setVisibility(View.GONE);
                num.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.num_abc) {
            if (num.getVisibility() == View.VISIBLE) {
                num.setVisibility(View.GONE);
                eng.setVisibility(View.VISIBLE);
            }
        }
    }

}
