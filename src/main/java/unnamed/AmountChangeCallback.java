package unnamed;

import android.graphics.Color;
import android.widget.EditText;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

/**
 * Marks the repurchase amount red while it is more than the usable money shown, which the
 * submit check would refuse.
 */
public class AmountChangeCallback implements TextChangeListener {
    final XinKaiHuiGouActivity activity;

    public AmountChangeCallback(XinKaiHuiGouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text) {
        EditText amountEdit = XinKaiHuiGouActivity.getAmountEdit(this.activity);
        String usable = XinKaiHuiGouActivity.getUsableMoneyView(this.activity).getText().toString();
        boolean tooMuch = LicenseUtil.isFloat(text.toString()) && LicenseUtil.isFloat(usable)
                && Double.parseDouble(text.toString()) > Double.parseDouble(usable);
        amountEdit.setTextColor(tooMuch ? Color.RED : Color.BLACK);
    }
}
