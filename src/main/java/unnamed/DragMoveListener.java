/*
 * Moves the dragged index item while the user drags, and marks its new slot as selected so the
 * adapter hides that row.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;

public class DragMoveListener implements OnItemDragListener {
	
	final IndexWidgetSetting setting;

	public DragMoveListener(IndexWidgetSetting indexWidgetSetting) {
		setting = indexWidgetSetting; 
	}

	@Override
	public void onItemDrag(int from, int to) {
		if (IndexWidgetSetting.getAdapter(setting) != null) {
			// Example: for [A,B,C,D] with from 1 and to 3, removing B gives [A,C,D], then
			// inserting at 3 gives [A,C,D,B].
			StockQuote remove = (StockQuote) IndexWidgetSetting.getAdapter(setting).getItem(from);
			IndexWidgetSetting.getAdapter(setting).removeItem(remove);
			IndexWidgetSetting.getAdapter(setting).insertItem(remove, to);
			IndexWidgetSetting.getAdapter(setting).setSelectedPosition(to);
		}
	}
}
