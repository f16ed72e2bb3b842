package unnamed;

import android.widget.CompoundButton;

/**
 * The notice window's "display next time" box: its state is kept as this notice's flag, which
 * decides whether the notice shows again.
 */
public class DisplayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HomeNoticeManager manager;

	public DisplayCheckListener(HomeNoticeManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		manager.noticeFlags.put(manager.noticeId, Boolean.valueOf(isChecked));
		manager.saveNoticeFlags();
	}
}
