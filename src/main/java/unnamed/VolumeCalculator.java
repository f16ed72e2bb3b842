/*
 * Fills a result view with a tradable quantity computed from the funds text in a price view.
 * bindButton records each button's multiplier in buttonMultipliers and gives the button the shared
 * CalculatorClickListener, which calls calculate with that multiplier. setPriceView and
 * setResultView must be called before the first click, and setUnit too if the default of 1 does
 * not fit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * @note 委托单的手数计算器
 */
public class VolumeCalculator {

    SparseIntArray buttonMultipliers = new SparseIntArray();
    /**
     * 显示可操作资金的View
     */
    private TextView priceView;
    /**
     * 显示计算结果的View
     */
    private TextView resultView;
    /**
     * 最小买卖单位，默认为1
     */
    private int unit = 1;

    /**
     * 注册点击事件
     */
    private View.OnClickListener clickListener = new CalculatorClickListener(this);

    /**
     * 计算并设置结果
     * @param multiplier 结果为unit的整数倍
     */
    void calculate(int multiplier) {

        String moneyStr = priceView.getText().toString();
        // A "--" placeholder or text that is not a float leaves the result view untouched.
        if (!"--".equals(moneyStr) && moneyStr != null && LicenseUtil.isFloat(moneyStr)) {
            long money = Float.valueOf(Float.parseFloat(moneyStr)).longValue();
            // Funds are cut to a whole number first and then divided. For example, 1050.7 with
            // unit 100 and multiplier 2 gives 1050 / 200 = 5, shown as 500.
            long count = money / (unit * multiplier);
            if (count > 0) {
                resultView.setText(count * unit + "");
            } else {
                // When the funds cover less than one unit times the multiplier, the result is
                // cleared.
                resultView.setText("");
            }
        }
    }

    /**
     * 设置最小买卖单位
     * @param unit
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * 与指定id的按钮绑定，点击按钮则使用该按钮的翻倍因子执行计算
     * @param view 按钮所处的容器，一般是整个页面
     * @param btnId 按钮的id
     * @param multiplier 该按钮的翻倍因子；如果翻倍因子 <= 0，则不执行任何操作
     */
    public void bindButton(View view, int btnId, int multiplier) {
        // Multipliers of 0 or less are never stored, so the listener's zero check only means that
        // a button is not bound.
        if (multiplier > 0) {
            Button btn = (Button) view.findViewById(btnId);
            btn.setOnClickListener(clickListener);
            buttonMultipliers.put(btnId, multiplier);
        }
    }

    /**
     * 设置可操作资金的View
     * @param priceView
     */
    public void setPriceView(TextView priceView) {
        this.priceView = priceView;
    }

    /**
     * 设置存放计算后结果的View
     * @param resultView
     */
    public void setResultView(TextView resultView) {
        this.resultView = resultView;
    }
}
