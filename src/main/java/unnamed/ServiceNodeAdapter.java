/*
 * Binds info columns to InfoServiceItemView rows. Each row gets its item's name, children and
 * service number, so a click listener can read them back from the view alone.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;

import java.util.ArrayList;

/**
 * Lists info columns, one InfoServiceItemView a row, carrying the column's name, sub-columns and
 * service number for the click that opens it.
 */
public class ServiceNodeAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Starts empty, so getCount is 0 before setItems. setItems stores the caller's list itself,
	 * not a copy, and does not call notifyDataSetChanged.
	 */
	private ArrayList<InfoServiceItem> items = new ArrayList<InfoServiceItem>();

	public ServiceNodeAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<InfoServiceItem> items) {
		this.items = items;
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
		// A convertView is reused only when it is already an InfoServiceItemView; otherwise a new
		// row is built.
		InfoServiceItemView view = convertView instanceof InfoServiceItemView ? (InfoServiceItemView) convertView
				: new InfoServiceItemView(context);
		InfoServiceItem item = items.get(position);
		view.setText(item.getName());
		view.setButtonItems(item.getChildren());
		view.setExtra(item.getServiceNo());
		return view;
	}
}
