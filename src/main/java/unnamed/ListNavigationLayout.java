/*
 * Inflates a layout with previous and next buttons into this LinearLayout and starts both buttons
 * disabled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;

public class ListNavigationLayout extends LinearLayout
{
	private Button nextButton;
	private Button prevButton;

	public ListNavigationLayout(Context context)
	{
		super(context);

		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.winner_list_navigation_layout, this, true);

		// findViewById finds the buttons only because the inflate call above has already attached
		// the layout to this view.
		this.prevButton = ((Button) findViewById(R.id.nav_pre_btn));
		this.prevButton.setEnabled(false);

		this.nextButton = ((Button) findViewById(R.id.nav_next_btn));
		this.nextButton.setEnabled(false);
	}
}
