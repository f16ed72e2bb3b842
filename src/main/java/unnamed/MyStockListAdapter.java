/*
 * An ArrayAdapter for the editable my-stock list. It keeps two parallel lists (display items and
 * keys) that moveItem reorders together. Each row's checked state comes from the activity's
 * checked map, keyed by code plus two spaces plus name, and MyStockToggleListener writes to that
 * same map. The position stored by setSelectedPosition is drawn invisible.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

import java.util.ArrayList;

public class MyStockListAdapter extends ArrayAdapter<String> {
    /**
     * Display strings, shared with the ArrayAdapter base through the super call.
     */
    private ArrayList<String> items;
    /**
     * A value of -1 means no row is hidden.
     */
    private int selectedPosition = -1;
    /**
     * Kept index-aligned with items. Only moveItem changes both together.
     */
    private ArrayList<String> keys;
    final EditMyStockActivity activity;

    public MyStockListAdapter(EditMyStockActivity paramEditMyStockActivity, ArrayList<String> paramArrayList1, ArrayList<String> paramArrayList2) {

        super(paramEditMyStockActivity, R.layout.item_list_element, paramArrayList1);
        this.activity = paramEditMyStockActivity;
        this.items = paramArrayList1;
        this.keys = paramArrayList2;
    }

    public void setSelectedPosition(int paramInt) {
        this.selectedPosition = paramInt;
    }

    /**
     * Removes first and then inserts, so the target index refers to the shortened list. For
     * example, with [A,B,C], moveItem(0,2) gives [B,C,A]. The keys list gets the same move.
     */
    public void moveItem(int paramInt1, int paramInt2) {
        this.items.add(paramInt2, this.items.remove(paramInt1));
        this.keys.add(paramInt2, this.keys.remove(paramInt1));
    }

    /**
     * A new row is inflated on every call, and the passed-in recycled view is not reused.
     */
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        MyStockViewHolder localMyStockHolder = new MyStockViewHolder();
        paramView = this.activity.getLayoutInflater().inflate(R.layout.item_list_element, paramViewGroup, false);
        localMyStockHolder.stockNameView = ((TextView) paramView.findViewById(R.id.stock_name));
        localMyStockHolder.stockCodeView = ((TextView) paramView.findViewById(R.id.stock_code));
        localMyStockHolder.leftIcon = ((ImageView) paramView.findViewById(R.id.left_id));
        localMyStockHolder.dragIcon = ((ImageView) paramView.findViewById(R.id.dragId));
        localMyStockHolder.delButton = ((TextView) paramView.findViewById(R.id.delBtn));
        paramView.setMinimumHeight(60);
        // Each row gets its own delete listener bound to its position, and a toggle listener bound
        // to its holder.
        localMyStockHolder.delButton.setOnClickListener(new DeleteClickListener(this, paramInt));
        localMyStockHolder.leftIcon.setOnClickListener(new MyStockToggleListener(this, localMyStockHolder));
        EditMyStockActivity.bindHolder(this.activity, localMyStockHolder, paramInt);
        // The activity's bindHolder fills in the text views first, so this key is built from the
        // row's displayed code and name.
        String str = localMyStockHolder.stockCodeView.getText().toString() + "  " + localMyStockHolder.stockNameView.getText().toString();
        // A missing map entry counts as unchecked.
        if ((EditMyStockActivity.getCheckedMap(this.activity).get(str) != null) && (((Boolean) EditMyStockActivity.getCheckedMap(this.activity).get(str)).booleanValue())) {
            localMyStockHolder.leftIcon.setImageResource(R.drawable.delbtn2);
            // Checked rows show the delete button and hide the drag handle. Unchecked rows do the
            // opposite.
            localMyStockHolder.delButton.setVisibility(0);
            localMyStockHolder.dragIcon.setVisibility(8);
        } else {
            localMyStockHolder.leftIcon.setImageResource(R.drawable.delmystock);
            localMyStockHolder.delButton.setVisibility(8);
            localMyStockHolder.dragIcon.setVisibility(0);
        }
        // View.INVISIBLE keeps the row's space while hiding it.
        if (paramInt == this.selectedPosition)
            paramView.setVisibility(4);
        return paramView;
    }
}
