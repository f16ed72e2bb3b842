package unnamed;

import android.view.View;

/**
 * The branch button of the announcement card opens the branch offices page ("1-4-2").
 */
public class SaleDepartmentClickListener implements View.OnClickListener {
	final HomeAnnouncementModule module;

	public SaleDepartmentClickListener(HomeAnnouncementModule module) {
		this.module = module;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openPage(module.context, "1-4-2");
	}
}
