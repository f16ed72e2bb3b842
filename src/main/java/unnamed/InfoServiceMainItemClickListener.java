package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;

/**
 * A row of the info page is clicked: the page opens the column or the title (onItemClick).
 */
public class InfoServiceMainItemClickListener implements AdapterView.OnItemClickListener {
	final InfoServiceMainActivity activity;

	public InfoServiceMainItemClickListener(InfoServiceMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onItemClick(parent, view, position, id);
	}
}
