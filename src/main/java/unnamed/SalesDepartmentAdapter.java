/*
 * Backs the branch list with the list returned by getBranchList and reads it again in every call,
 * so count, items and rows follow whatever that list holds at the time. Each row shows the name
 * and address of one SaleDepartment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;

public class SalesDepartmentAdapter extends BaseAdapter {
    final SalesDepartmentInfoActivity activity;

    SalesDepartmentAdapter(SalesDepartmentInfoActivity paramSalesDepartmentInfoActivity) {
        activity = paramSalesDepartmentInfoActivity;
    }

    @Override
    public int getCount() {
        return SalesDepartmentInfoActivity.getBranchList(this.activity).size();
    }

    @Override
    public Object getItem(int i) {
        return SalesDepartmentInfoActivity.getBranchList(this.activity).get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a different branch once the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Object localObject = view;
        if (localObject == null) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            // The row is inflated without a parent, so root layout attributes from the XML are not
            // applied; a recycled view skips inflation.
            localObject = inflater.inflate(R.layout.sale_deparment_address_item_view, null);
        }
        TextView localTextView1 = (TextView) ((View) localObject).findViewById(R.id.TV_department_name);
        TextView localTextView2 = (TextView) ((View) localObject).findViewById(R.id.TV_address);
        // Every entry must be a SaleDepartment, or this cast fails.
        SaleDepartment localSaleDepartment = (SaleDepartment) SalesDepartmentInfoActivity.getBranchList(this.activity).get(i);
        localTextView1.setText(localSaleDepartment.departmentName);
        localTextView2.setText(localSaleDepartment.address);
        return (View) localObject;
    }
}
