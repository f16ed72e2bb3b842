/*
 * Runnable holding an activity and a ready-made adapter; when run, it sets that adapter on the
 * activity's city spinner, which it reaches through a static accessor.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;

/**
 * The cities with branch offices have come: the city spinner lists them.
 */
public class SpinnerFillTask implements Runnable {
    final SalesDepartmentInfoActivity activity;
    final ArrayAdapter<CharSequence> adapter;

    public SpinnerFillTask(SalesDepartmentInfoActivity activity, ArrayAdapter<CharSequence> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The adapter is used as given; it is not filled or changed here.
        SalesDepartmentInfoActivity.getCitySpinner(activity).setAdapter(adapter);
    }
}
