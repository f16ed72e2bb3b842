/*
 * Clears the keyboard's code input and its search result list when the clear button is tapped.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

public class ClearButtonListener implements View.OnClickListener {
    final MySoftKeyBoard board;

    public ClearButtonListener(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_button:
                // Does nothing while the board has no code edit; removing the adapter empties the
                // shown result list.
                if (board.codeEdit != null) {
                    board.codeEdit.setText("");
                    board.stockList.setAdapter(null);
                }
                break;
        }
    }
}
