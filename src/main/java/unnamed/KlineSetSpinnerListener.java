/*
 * Saves a spinner's new value to preferences under a key chosen by the spinner's id. The three ma
 * spinners use fixed keys, and the six ix spinners take their key from the setting keys of the
 * item selected in indexSpinner.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

import java.util.List;

class KlineSetSpinnerListener implements SpinnerChangeListener {
		
		final KlineSettingDialog dialog;
		
		KlineSetSpinnerListener(final KlineSettingDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void onValueChanged(NumberSpinner spinner) {
			
			List<String> select = null;
			String key = null;
			// With no items list, the six ix spinners get no key and their change is not saved.
			if (dialog.items != null) {
				select = dialog.items.get(dialog.indexSpinner
						.getSelectedItemPosition()).getSettingKeys();
			}
			switch (spinner.getId()) {
			case R.id.kline_set_ma_first:
				key = "kline_set_ma1";
				break;
			case R.id.kline_set_ma_second:
				key = "kline_set_ma2";
				break;
			case R.id.kline_set_ma_third:
				key = "kline_set_ma3";
				break;
			case R.id.kline_set_ix_1:
				if (select != null) {
					// The selected item must have at least as many setting keys as the spinner's
					// position, up to six, or List.get throws IndexOutOfBoundsException.
					key = select.get(0);
				}
				break;
			case R.id.kline_set_ix_2:
				if (select != null) {
					key = select.get(1);
				}
				break;
			case R.id.kline_set_ix_3:
				if (select != null) {
					key = select.get(2);
				}
				break;
			case R.id.kline_set_ix_4:
				if (select != null) {
					key = select.get(3);
				}
				break;
			case R.id.kline_set_ix_5:
				if (select != null) {
					key = select.get(4);
				}
				break;
			case R.id.kline_set_ix_6:
				if (select != null) {
					key = select.get(5);
				}
				break;
			default:
				break;
			}
			if(key != null) {
				// The value is cast to int before saving, so 12.0 is stored as "12".
				WinnerApplication.getInstance().getPreferences()
					.saveValue(key, String.valueOf((int) spinner.getValue()));
			}
			
		}
		
		
	}
