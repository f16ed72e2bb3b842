package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

/**
 * Keeps the conversion amount a share amount: anything typed past the second decimal is dropped.
 */
public class FundAmountWatcher implements TextWatcher {
    final FundPanHouZhuanHuanActivity activity;

    public FundAmountWatcher(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > 2) {
            s.delete(dot + 3, s.length());
        }
    }
}
