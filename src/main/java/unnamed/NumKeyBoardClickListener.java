/*
 * Routes clicks on the numeric soft keyboard to the keyboard's static helpers. A digit key passes
 * the button's own label text, so the input is whatever that button shows. Delete and next forward
 * the click with no argument, and cancel finishes the keyboard's activity. Clicks from any other
 * view id are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.HsNumSoftKeyBoard;

public class NumKeyBoardClickListener implements View.OnClickListener {

    final HsNumSoftKeyBoard board;

    public NumKeyBoardClickListener(HsNumSoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.num_1:
            case R.id.num_2:
            case R.id.num_3:
            case R.id.num_4:
            case R.id.num_5:
            case R.id.num_6:
            case R.id.num_7:
            case R.id.num_8:
            case R.id.num_9:
            case R.id.num_0:
                // The view is cast to Button, so only Button views may carry the digit ids.
                HsNumSoftKeyBoard.notifyInput(board, String.valueOf(((Button) v).getText()));
                break;
            case R.id.delete_btn:
                HsNumSoftKeyBoard.notifyDelete(board);
                break;
            case R.id.cancel_btn:
                HsNumSoftKeyBoard.getActivity(board).finish();
                break;
            case R.id.next_btn:
                HsNumSoftKeyBoard.notifyNext(board);
                break;
            default:
                break;
        }
    }
}
