package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInformationView;

/**
 * A tap on a news row of the my-stock news list opens that item's content; date headers do
 * nothing.
 */
public class ItemClickHandler implements AdapterView.OnItemClickListener {
    final MyStockInformationView view;

    public ItemClickHandler(MyStockInformationView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        PacketListAdapter adapter = MyStockInformationView.getInfoAdapter(view);
        int row = adapter == null ? -1 : adapter.getRowPosition(position);
        if (row >= 0) {
            MyStockInformationView.showContent(view, row);
        }
    }
}
