/*
 * Opens a detail dialog for the tapped branch. The branch at the tapped position is stored as the
 * selected branch first, because SalesDepartmentDetailClickListener reads it at click time to
 * build its map intent. The dialog shows name, address, phone and URL. Address, phone and URL
 * share one detail listener, and the checkbox gets a SalesDepartmentCheckedListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;

public class SalesDepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final SalesDepartmentInfoActivity activity;

    public SalesDepartmentItemClickListener(SalesDepartmentInfoActivity paramSalesDepartmentInfoActivity) {
        this.activity = paramSalesDepartmentInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SalesDepartmentInfoActivity.setSelectedBranch(activity, (SaleDepartment) SalesDepartmentInfoActivity.getBranchList(activity).get(i));
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        View contentView = inflater.inflate(R.layout.sale_department_detail_popup_window_view, null);
        // The width matches the parent and the height wraps the content, since a view inflated
        // without a parent has no layout params.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The fields are filled after this point; builder.show below uses the same contentView, so
        // the text set on it still appears in the dialog.
        builder.setView(contentView).create();

        TextView localTextView1 = (TextView) contentView.findViewById(R.id.TV_department_name);
        localTextView1.setText(SalesDepartmentInfoActivity.getSelectedBranch(activity).departmentName);

        TextView localTextView2 = (TextView) contentView.findViewById(R.id.TV_address);
        localTextView2.setText(SalesDepartmentInfoActivity.getSelectedBranch(activity).address);
        SalesDepartmentDetailClickListener listener = new SalesDepartmentDetailClickListener(activity);

        localTextView2.setOnClickListener(listener);
        TextView localTextView3 = (TextView) contentView.findViewById(R.id.TV_tel_no);
        localTextView3.setText(SalesDepartmentInfoActivity.getSelectedBranch(activity).telNo);
        localTextView3.setOnClickListener(listener);
        TextView localTextView4 = (TextView) contentView.findViewById(R.id.TV_url);
        localTextView4.setOnClickListener(listener);
        localTextView4.setText(SalesDepartmentInfoActivity.getSelectedBranch(activity).url);
        ((CheckBox) contentView.findViewById(R.id.TB_set_my_sale_department)).setOnCheckedChangeListener(new SalesDepartmentCheckedListener(activity));
        builder.show();
    }
}
