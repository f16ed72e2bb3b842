/*
 * Makes the radio buttons across the site rows act as a single choice.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;

public class SiteRadioClickListener implements View.OnClickListener {

	final SiteSelectActivity activity;

	public SiteRadioClickListener(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The clicked row's own radio button is the reference. Every row is then visited: the
		// matching button is checked and its tag recorded as the selected site, and all other
		// buttons are unchecked.
		RadioButton clickedButton = (RadioButton) view.findViewById(R.id.site_radiobtn);
		for (int count = 0; count < SiteSelectActivity.getSiteContainer(activity).getChildCount(); count++) {
			RadioButton siteRadioButton = ((RadioButton) SiteSelectActivity.getSiteContainer(activity).getChildAt(count)
					.findViewById(R.id.site_radiobtn));
			if (siteRadioButton.equals(clickedButton)) {
				siteRadioButton.setChecked(true);
				SiteSelectActivity.setSelectedSite(activity, siteRadioButton.getTag().toString());

			} else {
				siteRadioButton.setChecked(false);
			}
		}
	}
}
