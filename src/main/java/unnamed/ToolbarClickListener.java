/*
 * Handles the toolbar's two buttons for any AbstractActivity: the home button closes the activity
 * and the search button shows the soft keyboard. Clicks from other view ids do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public	class	ToolbarClickListener	implements	View.OnClickListener	{

    private final AbstractActivity activity;

    public ToolbarClickListener(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final	View	v)	{

        switch	(v.getId())	{
            case	R.id.home_button:
                activity.closeActivity();
                break;
            case	R.id.search_button:
                activity.showSoftKeyboard();
                break;
        }

    }

}
