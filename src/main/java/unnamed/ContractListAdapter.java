package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows prebuilt detail rows. The list is wrapped, not copied, so rows added to it after the
 * adapter is built still appear.
 */
public class ContractListAdapter extends BaseAdapter {

	final Context context;
	final List<ViewGroup> rows;

	public ContractListAdapter(Context context, List<ViewGroup> rows) {
		this.context = context;
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return rows.get(position);
	}
}
