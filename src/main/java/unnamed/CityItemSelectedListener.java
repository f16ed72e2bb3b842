/*
 * Spinner selection handler that looks up the chosen city's branch list in the activity's map,
 * stores it on the activity, and rebuilds the list adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;

import java.util.List;

/**
 * A city is chosen in the branch search: the list shows that city's branch offices.
 */
public class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SalesDepartmentInfoActivity activity;

    public CityItemSelectedListener(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String city = parent.getItemAtPosition(position).toString();
        // The lookup key is the city text taken from the selected item's toString().
        SalesDepartmentInfoActivity.setBranchList(activity,
                (List<SaleDepartment>) SalesDepartmentInfoActivity.getCityMap(activity).get(city));
        // The new adapter is created after setBranchList, so it is built from the list just
        // stored.
        SalesDepartmentInfoActivity.getBranchListView(activity).setAdapter(new SalesDepartmentAdapter(activity));
    }

    /**
     * Nothing happens when the selection clears, so the last city's branches stay shown.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
