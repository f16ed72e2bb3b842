package unnamed;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

/**
 * Each step of a drag in the my-stock edit list moves the row in the adapter and keeps the
 * dragged row hidden at its new place.
 */
public class SwipeStockListenerImpl implements OnItemDragListener {
    final EditMyStockActivity activity;

    public SwipeStockListenerImpl(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDrag(int from, int to) {
        MyStockListAdapter adapter = EditMyStockActivity.getAdapter(activity);
        adapter.moveItem(from, to);
        adapter.setSelectedPosition(to);
        adapter.notifyDataSetChanged();
    }
}
