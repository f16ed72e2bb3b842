/*
 * Switches the futures keyboard between four exchange tabs. A tap on one of the four tab views
 * shows that exchange's rows of keys and hides the rows of the other three. It then fetches the
 * exchange's entry from the board's futuresGroups under the string key "0" to "3" and records the
 * same number through setFuturesExchange. When that group holds exactly one value, the target text
 * field is cleared and the value is inserted right away.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.List;

public class FuturesTabClickListener implements View.OnClickListener {
   final MySoftKeyBoard board;

   public FuturesTabClickListener(MySoftKeyBoard board) {
      this.board = board;
   }

   @Override
   public void onClick(View v) {
      View linearLayoutFuturesDl_first = board.keyboardView.findViewById(R.id.linearLayout_futures_dl_first);
      View linearLayoutFuturesDl_second= board.keyboardView.findViewById(R.id.linearLayout_futures_dl_second);
      View linearLayoutFuturesZZ_first = board.keyboardView.findViewById(R.id.linearLayout_futures_zz_first);
      View linearLayoutFuturesZZ_second= board.keyboardView.findViewById(R.id.linearLayout_futures_zz_second);
      View linearLayoutFuturesSH_first = board.keyboardView.findViewById(R.id.linearLayout_futures_sh_first);
      View linearLayoutFuturesSH_second= board.keyboardView.findViewById(R.id.linearLayout_futures_sh_second);
      // Only one row layout exists for the zj exchange, while the other three exchanges each have
      // a first and a second row.
      View linearLayoutFuturesZJ_first = board.keyboardView.findViewById(R.id.linearLayout_futures_zj_first);
      // Stays null for any other view id, so no rows change and no text is inserted.
      List<String> values = null;
      if (v.getId() == R.id.futures_name_dl) {
         linearLayoutFuturesDl_first.setVisibility(View.VISIBLE);
         linearLayoutFuturesDl_second.setVisibility(View.VISIBLE);
         linearLayoutFuturesZZ_first.setVisibility(View.GONE);
         linearLayoutFuturesZZ_second.setVisibility(View.GONE);
         linearLayoutFuturesSH_first.setVisibility(View.GONE);
         linearLayoutFuturesSH_second.setVisibility(View.GONE);
         linearLayoutFuturesZJ_first.setVisibility(View.GONE);
         values = board.futuresGroups.get("0");
         MySoftKeyBoard.setFuturesExchange(board, 0);
      } else if (v.getId() == R.id.futures_name_zz) {
         linearLayoutFuturesDl_first.setVisibility(View.GONE);
         linearLayoutFuturesDl_second.setVisibility(View.GONE);
         linearLayoutFuturesZZ_first.setVisibility(View.VISIBLE);
         linearLayoutFuturesZZ_second.setVisibility(View.VISIBLE);
         linearLayoutFuturesSH_first.setVisibility(View.GONE);
         linearLayoutFuturesSH_second.setVisibility(View.GONE);
         linearLayoutFuturesZJ_first.setVisibility(View.GONE);
         values = board.futuresGroups.get("1");
         MySoftKeyBoard.setFuturesExchange(board, 1);
      } else if (v.getId() == R.id.futures_name_sh) {
         linearLayoutFuturesDl_first.setVisibility(View.GONE);
         linearLayoutFuturesDl_second.setVisibility(View.GONE);
         linearLayoutFuturesZZ_first.setVisibility(View.GONE);
         linearLayoutFuturesZZ_second.setVisibility(View.GONE);
         linearLayoutFuturesSH_first.setVisibility(View.VISIBLE);
         linearLayoutFuturesSH_second.setVisibility(View.VISIBLE);
         linearLayoutFuturesZJ_first.setVisibility(View.GONE);
         values = board.futuresGroups.get("2");
         MySoftKeyBoard.setFuturesExchange(board, 2);
      } else if (v.getId() == R.id.futures_name_zj) {
         linearLayoutFuturesDl_first.setVisibility(View.GONE);
         linearLayoutFuturesDl_second.setVisibility(View.GONE);
         linearLayoutFuturesZZ_first.setVisibility(View.GONE);
         linearLayoutFuturesZZ_second.setVisibility(View.GONE);
         linearLayoutFuturesSH_first.setVisibility(View.GONE);
         linearLayoutFuturesSH_second.setVisibility(View.GONE);
         linearLayoutFuturesZJ_first.setVisibility(View.VISIBLE);
         values = board.futuresGroups.get("3");
         MySoftKeyBoard.setFuturesExchange(board, 3);
      }
      // Auto-fills only when the group has exactly one value; an empty or larger group just
      // switches the visible rows.
      if (values != null && values.size() == 1) {
         // Writes into the focused view by default, but into the board's own codeEdit when
         // isUseCodeEdit reports it is in use; a focused view that is not an EditText is not
         // cleared.
         View editText = board.activity.getCurrentFocus();
         if (MySoftKeyBoard.isUseCodeEdit(board)) {
            editText = board.codeEdit;
         }
         if (editText instanceof EditText) {
            ((EditText) editText).setText("");
         }
         // With codeEdit in use, the old search results are detached from stockList before the new
         // text is inserted.
         if (MySoftKeyBoard.isUseCodeEdit(board)) {
            board.stockList.setAdapter(null);
         }
         // For example, tapping the zz tab while group "1" holds one value clears the field and
         // inserts that value.
         MySoftKeyBoard.insertText(board, values.get(0));
      }
   }
}
