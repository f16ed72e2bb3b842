/*
 * Finishes a drag in the index settings list by re-placing the item at the drop position and
 * clearing the adapter's selection, so no row stays hidden.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;

public class DragEndListener implements OnItemDragEndListener {

	final IndexWidgetSetting setting;

	public DragEndListener(IndexWidgetSetting indexWidgetSetting) {
		setting = indexWidgetSetting;
	}

	@Override
	public void onItemDragEnd(int from, int to) {

		if (IndexWidgetSetting.getAdapter(setting) != null) {
			// Removing the item and reinserting it at the same index keeps the order but makes the
			// adapter notify twice.
			StockQuote rmv = (StockQuote) IndexWidgetSetting.getAdapter(setting).getItem(to);
			IndexWidgetSetting.getAdapter(setting).removeItem(rmv);
			IndexWidgetSetting.getAdapter(setting).insertItem(rmv,
					to);

			IndexWidgetSetting.getAdapter(setting).setSelectedPosition(-1);
		}
	}

}
