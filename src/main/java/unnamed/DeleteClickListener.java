/*
 * One click handler with two modes chosen by the constructor. With a keyboard, it deletes text
 * from the code input or from the focused field. With an adapter, it removes one row from the
 * stock editing list. The fields of the unused mode are null, and onClick checks board first.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;

/**
 * 删除：软键盘上删去光标前一个字符（或选中的文字）；编辑自选股列表中删去一行
 */
public class DeleteClickListener implements View.OnClickListener {
	private final MySoftKeyBoard board;
	private final MyStockListAdapter adapter;
	private final int position;

	public DeleteClickListener(MySoftKeyBoard board) {
		this.board = board;
		this.adapter = null;
		this.position = -1;
	}

	public DeleteClickListener(MyStockListAdapter adapter, int position) {
		this.board = null;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (board != null) {
			deleteText();
		} else if (adapter != null) {
			ArrayList<String> names = EditMyStockActivity.getStockNames(adapter.activity);
			ArrayList<String> codes = EditMyStockActivity.getMarketCodes(adapter.activity);
			// position is fixed when the listener is built; the bounds check ignores a position
			// that now lies past the end of the list.
			if (position >= 0 && position < names.size()) {
				names.remove(position);
				// codes is only touched when it is long enough, so the name is still dropped when
				// the code list is shorter.
				if (position < codes.size()) {
					// the stored list loses the stock too, so my stocks no longer hold it
					adapter.activity.getWinnerApplication().getPreferences().removeStock(codes.remove(position));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void deleteText() {
		View focus = MySoftKeyBoard.isUseCodeEdit(board) ? board.codeEdit : board.activity.getCurrentFocus();
		if (!(focus instanceof EditText)) {
			return;
		}
		EditText edit = (EditText) focus;
		int start = Math.min(edit.getSelectionStart(), edit.getSelectionEnd());
		int end = Math.max(edit.getSelectionStart(), edit.getSelectionEnd());
		// A negative selection means there is no cursor; deletion then acts at the end of the
		// text.
		if (start < 0) {
			start = end = edit.length();
		}
		// A bare cursor removes the character before it: "600" with the cursor at 3 gives start 2
		// and end 3, leaving "60". At position 0 nothing is deleted.
		if (start == end && start > 0) {
			start--;
		}
		if (start < end) {
			edit.getText().delete(start, end);
			// The cursor goes to where the removed text began.
			edit.setSelection(start);
		}
	}
}
