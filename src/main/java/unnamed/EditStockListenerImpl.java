package unnamed;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

/**
 * End of a drag in the my-stock edit list: the stored order takes the move and the dragged row is
 * shown again.
 */
public class EditStockListenerImpl implements OnItemDragEndListener {
    final EditMyStockActivity activity;

    public EditStockListenerImpl(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragEnd(int from, int to) {
        activity.moveStock(from, to);
        MyStockListAdapter adapter = EditMyStockActivity.getAdapter(activity);
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }
}
