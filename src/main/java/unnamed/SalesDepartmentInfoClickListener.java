/*
 * Handles taps on branch fields whose data sits in each view's tag rather than in the selected
 * branch. An address tag of the form "lat|lon" opens SalesDepartmentMapActivity with both parts;
 * unlike the detail listener, no coordinate name is passed. A phone tag opens the dialer with that
 * number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentMapActivity;

public class SalesDepartmentInfoClickListener implements View.OnClickListener {
    final SalesDepartmentInfoActivity activity;

    public SalesDepartmentInfoClickListener(SalesDepartmentInfoActivity paramSalesDepartmentInfoActivity) {
        this.activity = paramSalesDepartmentInfoActivity;
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {

            case R.id.TV_address:
                Object localObject1 = new Intent();
                String localObject3 = (String) paramView.getTag();

                // A null or empty tag does nothing; a tag that does not split into exactly two
                // parts shows an error toast.
                if ((localObject3 != null) && (!"".equals(localObject3))) {
                    String[] arrayOfString2 = ((String) localObject3).split("\\|");

                    if (arrayOfString2.length == 2) {
                        ((Intent) localObject1).setClass(this.activity, SalesDepartmentMapActivity.class);
                        ((Intent) localObject1).putExtra("lat", arrayOfString2[0]);
                        ((Intent) localObject1).putExtra("lon", arrayOfString2[1]);
                        this.activity.startActivity((Intent) localObject1);
                    } else {
                        String msg = "营业部地图信息错误";
                        LicenseUtil.showToast(msg);

                    }
                }
                break;

            case R.id.TV_tel_no:
                Object localObject2 = new Intent();
                // The tag is used as the number text as it stands and is prefixed with "tel:" to
                // form the dial URI.
                String tel = (String) paramView.getTag();
                ((Intent) localObject2).setAction("android.intent.action.DIAL");
                ((Intent) localObject2).setData(Uri.parse("tel:" + tel));
                this.activity.startActivity((Intent) localObject2);
                break;
        }
    }
}
