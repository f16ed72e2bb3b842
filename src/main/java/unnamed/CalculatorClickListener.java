/*
 * Sends a click on a button bound in VolumeCalculator to calculate, using that button's
 * multiplier. An id with no entry reads as 0 and is ignored.
 */
package unnamed;

import android.view.View;

/**
 * @note 监听按钮点击事件
 */
class CalculatorClickListener implements View.OnClickListener {
    final VolumeCalculator owner;

    CalculatorClickListener(VolumeCalculator vol) {
        this.owner = vol;
    }

    @Override
    public void onClick(View v) {
        if (owner.buttonMultipliers.get(v.getId()) != 0) {
            owner.calculate(owner.buttonMultipliers.get(v.getId()));
        }
    }
}
