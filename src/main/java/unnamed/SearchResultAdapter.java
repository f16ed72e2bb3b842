/*
 * Binds keyboard search results to recycled list rows. Each result is a map holding an "exist"
 * flag and a "codeAndName" text. Each row shows the text and, depending on the flag, a label or an
 * add button wired to AddMyStockClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;
import java.util.Map;

public class SearchResultAdapter extends BaseAdapter {

    final MySoftKeyBoard board;
    /**
     * Label shown on rows whose flag starts with "true"; as a public field it can be changed
     * before rows are bound.
     */
    public String addedText = "已加自选";
    ArrayList<Map<String, String>> items;
    private LayoutInflater inflater;

    public SearchResultAdapter(MySoftKeyBoard board, Context context, ArrayList items) {
        this.board = board;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        Map<String, String> map = items.get(position);

        String has = map.get("exist");
        String stockName = map.get("codeAndName");
        View _convertView = null;
        // A row view is built and bound only when the map has an "exist" entry.
        if (has != null) {
            SearchResultViewHolder holder;
            // Row views are recycled with a SearchResultViewHolder kept as the view's tag, so a
            // recycled view skips the findViewById lookups.
            if (convertView == null) {
                _convertView = inflater.inflate(R.layout.keyboard_list_item, null);
                holder = new SearchResultViewHolder();
                holder.addStockView = (LinearLayout) _convertView.findViewById(R.id.add_mystock_view);
                holder.stockText = (TextView) _convertView.findViewById(R.id.stock_tv);
                holder.existText = (TextView) _convertView.findViewById(R.id.exist_mystock);
                _convertView.setTag(holder);
            } else {
                holder = (SearchResultViewHolder) convertView.getTag();
                _convertView = convertView;
            }

            // Flags are matched by prefix. "true" shows the label and hides the add button, and
            // "kuaijie" hides both. Any other value shows the add button.
            if (has.startsWith("true")) {
                holder.existText.setText(addedText);
                holder.addStockView.setVisibility(View.GONE);
            } else if (has.startsWith("kuaijie")) {
                holder.existText.setText("");
                holder.addStockView.setVisibility(View.GONE);
            } else {
                holder.existText.setText("");
                holder.addStockView.setVisibility(View.VISIBLE);
            }

            holder.stockText.setText(stockName);
            // A new listener is set on each bind because recycled views move between positions; it
            // carries this row's flag, text, holder and position.
            holder.addStockView.setOnClickListener(new AddMyStockClickListener(this, has, stockName, holder, position));
        }
        return _convertView;
    }

}
