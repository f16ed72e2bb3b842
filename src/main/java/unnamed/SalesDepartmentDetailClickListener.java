package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentMapActivity;

public class SalesDepartmentDetailClickListener implements View.OnClickListener {
    final SalesDepartmentInfoActivity activity;

    SalesDepartmentDetailClickListener(SalesDepartmentInfoActivity paramSalesDepartmentInfoActivity) {
        this.activity = paramSalesDepartmentInfoActivity;
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.TV_url:
                Uri localUri = Uri.parse("http://" + ((TextView) paramView).getText());
                Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                this.activity.startActivity(localIntent);
                break;

            case R.id.TV_address:
                Intent localObject = new Intent();
                String[] arrayOfString;
                // A null or empty mapLocation ends this case silently, with no toast.
                if (SalesDepartmentInfoActivity.getSelectedBranch(this.activity).mapLocation == null) {
                    break;
                } else if ("".equals(SalesDepartmentInfoActivity.getSelectedBranch(this.activity).mapLocation)) {
                    break;
                } else {
                    // The pipe is escaped because split takes a regex; "31.2|121.5" gives lat
                    // "31.2" and lon "121.5".
                    arrayOfString = SalesDepartmentInfoActivity.getSelectedBranch(this.activity).mapLocation.split("\\|");
                }

                if (arrayOfString.length == 2) {
                    ((Intent) localObject).setClass(this.activity, SalesDepartmentMapActivity.class);
                    ((Intent) localObject).putExtra("lat", arrayOfString[0]);
                    ((Intent) localObject).putExtra("lon", arrayOfString[1]);
                    ((Intent) localObject).putExtra("coordinate_name", SalesDepartmentInfoActivity.getSelectedBranch(this.activity).address);
                    this.activity.startActivity((Intent) localObject);
                } else {
                    String msg = "营业部地图信息错误";
                    LicenseUtil.showToast(msg);

                }
                break;

            case R.id.TV_tel_no:
                Object localObject2 = new Intent();
                String tel = (String) ((TextView) paramView).getText();
                ((Intent) localObject2).setAction("android.intent.action.DIAL");
                ((Intent) localObject2).setData(Uri.parse("tel:" + tel));
                this.activity.startActivity((Intent) localObject2);
                break;
        }
    }
}
