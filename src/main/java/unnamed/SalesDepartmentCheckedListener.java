package unnamed;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;

/**
 * "Set as my branch" in a branch's detail dialog: checking it stores the selected branch as the
 * user's own ("my_sale_department": id;name;address;phone;remark, the remark holding its map
 * location); unchecking forgets it.
 */
public class SalesDepartmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SalesDepartmentInfoActivity activity;

    public SalesDepartmentCheckedListener(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SaleDepartment branch = SalesDepartmentInfoActivity.getSelectedBranch(activity);
        String value = null;
        if (isChecked && branch != null) {
            value = ";" + branch.departmentName + ";" + branch.address + ";" + branch.telNo + ";" + branch.mapLocation;
        }
        WinnerApplication.getInstance().getPreferences().saveValue("my_sale_department", value);
    }
}
