package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * A tapped announcement title opens its content (page "1-18-2"); the view's tag is its index in
 * the card's titles, dates and serial numbers.
 */
public class AnnouncementClickListener implements View.OnClickListener {
	final HomeAnnouncementModule module;

	public AnnouncementClickListener(HomeAnnouncementModule module) {
		this.module = module;
	}

	@Override
	public void onClick(View v) {
		int index = ((Integer) v.getTag()).intValue();
		Intent intent = new Intent();
		intent.putExtra("content_title_key", module.titles.get(index));
		intent.putExtra("info_date", module.sendDates.get(index));
		intent.putExtra("info_serial", module.serialNos.get(index));
		ActivityLauncher.openPageWithIntent(module.context, "1-18-2", intent);
	}
}
