package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentMapActivity;

/**
 * The back button of the branch map's title bar closes the map.
 */
public class BackClickListener implements View.OnClickListener {
    final SalesDepartmentMapActivity activity;

    public BackClickListener(SalesDepartmentMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
