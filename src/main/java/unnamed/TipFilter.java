package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filter of the code tip list. The codes were looked up for the typed text already, so a code
 * matches when it starts with that text; the list is redrawn, or hidden when nothing matches.
 */
class TipFilter extends Filter {
	final StockCodeTipAdapter adapter;

	TipFilter(StockCodeTipAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		ArrayList<String> matches = new ArrayList<String>();
		String prefix = constraint == null ? "" : constraint.toString().trim().toUpperCase();
		for (String code : new ArrayList<String>(adapter.codes)) {
			if (code != null && code.toUpperCase().startsWith(prefix)) {
				matches.add(code);
			}
		}
		FilterResults results = new FilterResults();
		results.values = matches;
		results.count = matches.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (results != null && results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
