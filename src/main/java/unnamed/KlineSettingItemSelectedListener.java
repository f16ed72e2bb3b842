/*
 * Responds to the indicator spinner. From the chosen IndicatorItem's defined setting keys, it
 * shows one parameter spinner per key filled with the stored integer and hides the rest. The
 * second parameter row is shown only when there are more than three parameters.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;

import java.util.List;

/**
 * 选了一个技术指标：为它的每个参数显示一个调节框并填上保存的值，用不到的调节框隐藏
 */
class KlineSettingItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final KlineSettingDialog dialog;

	KlineSettingItemSelectedListener(KlineSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Picks are ignored when there are no items or the position is out of range.
		if (dialog.items == null || position < 0 || position >= dialog.items.size()) {
			return;
		}
		List<String> keys = dialog.items.get(position).getSettingKeys();
		RuntimeConfig config = WinnerApplication.getInstance().getPreferences();
		for (int i = 0; i < dialog.indexSpinners.length; i++) {
			if (i < keys.size()) {
				dialog.indexSpinners[i].setVisibility(View.VISIBLE);
				dialog.indexSpinners[i].setValue(config.getInt(keys.get(i)));
			} else {
				dialog.indexSpinners[i].setVisibility(View.GONE);
			}
		}
		// With four keys the second row is shown; with three it is hidden.
		dialog.paramLayout2.setVisibility(keys.size() > 3 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
