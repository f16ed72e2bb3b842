package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.PinZhongSpinnerItemView;

/**
 * The renewal box of a new repurchase: an early end date can be picked only while renewal is
 * chosen and the product allows it (zhanqi flag "1").
 */
public class ContinueCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final XinKaiHuiGouActivity activity;

    public ContinueCheckedListener(XinKaiHuiGouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PinZhongSpinnerItemView[] items = XinKaiHuiGouActivity.getPinZhongItems(this.activity);
        boolean datePickable = items != null && this.activity.selectedIndex < items.length
                && "1".equals(items[this.activity.selectedIndex].getZhanQiFlag());
        XinKaiHuiGouActivity.getEndDateRow(this.activity)
                .setVisibility(isChecked && datePickable ? View.VISIBLE : View.GONE);
    }
}
