package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the A/H comparison list, one AhListItemView per AhComparisonItem. The row id is the
 * item's index, which the click handlers use to look the item up again.
 */
public class AhListAdapter extends BaseAdapter {
    private final Context context;
    private List<AhComparisonItem> items = new ArrayList<AhComparisonItem>();

    public AhListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AhComparisonItem> items) {
        this.items = items == null ? new ArrayList<AhComparisonItem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AhListItemView view = convertView instanceof AhListItemView ? (AhListItemView) convertView
                : new AhListItemView(context);
        view.setItem(items.get(position));
        return view;
    }
}
