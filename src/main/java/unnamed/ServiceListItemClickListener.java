/*
 * Turns a click on a column row into an intent for the next info page. The title, sub-columns and
 * service number are all read back from the clicked InfoServiceItemView, where the adapter put
 * them, not from the list data.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceListActivity;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;

/**
 * A column of the column list is clicked: a column with sub-columns opens another column list
 * ("1-18-1"), any other opens its title list ("1-18-3").
 */
public class ServiceListItemClickListener implements AdapterView.OnItemClickListener {
	final InfoServiceListActivity activity;

	public ServiceListItemClickListener(InfoServiceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A row view of any other type is ignored, so the cast below cannot fail.
		if (!(view instanceof InfoServiceItemView)) {
			return;
		}
		InfoServiceItemView item = (InfoServiceItemView) view;
		Intent intent = new Intent();
		// Both branches carry the row's text as the next page's title.
		intent.putExtra("activity_title_key", item.getText());
		// A null or empty sub-column list makes the row a leaf; only then is the service number
		// sent in place of the sub-columns.
		if (item.getButtonItems() != null && item.getButtonItems().size() > 0) {
			intent.putExtra("info_service_data", item.getButtonItems());
			ActivityLauncher.openPageWithIntent(activity, "1-18-1", intent);
		} else {
			intent.putExtra("info_service", item.getServiceNo());
			ActivityLauncher.openPageWithIntent(activity, "1-18-3", intent);
		}
	}
}
