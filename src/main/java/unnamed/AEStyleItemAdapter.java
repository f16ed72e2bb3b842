/*
 * Lists AEStyleItem entries in an AdapterView. Each row shows an icon, a title and a detail text
 * taken from the item's resource ids. The item's url is kept as the row view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.widget.AEStyle;

import java.util.ArrayList;

public class AEStyleItemAdapter extends BaseAdapter {
    final AEStyle style;
    /**
     * Taken as given by the constructor and read by position in getCount, getItem and getView.
     */
    private ArrayList<AEStyleItem> items;

    public AEStyleItemAdapter(AEStyle style, ArrayList arrayList) {
        this.style = style;
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int id) {
        // Uses the position itself as the row id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates a new row only when no recycled view is offered; a recycled row is rebound in
        // full below, so no old content stays.
        if (convertView == null) {
            View convertView_tmp = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_and_title_view, null);
            view = convertView_tmp;
        }
        ImageView imgIv = (ImageView) view.findViewById(R.id.iv);
        TextView textTv = (TextView) view.findViewById(R.id.tv);
        TextView textDet = (TextView) view.findViewById(R.id.detail);
        AEStyleItem item = this.items.get(position);
        imgIv.setImageResource(item.iconRes);
        textTv.setText(item.titleRes);
        textDet.setText(item.descriptionRes);
        view.setTag(item.url);
        return view;
    }

}
