/*
 * Handles the buttons of the kline settings dialog. Close just dismisses it. The three xr buttons
 * send settings 0, 1 or 3 with a second argument of 0 and then dismiss. The mark button opens a
 * date picker.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;

import java.util.Calendar;

class KlineSetClickListener implements View.OnClickListener {
	
		final KlineSettingDialog dialog;
		
		KlineSetClickListener(final KlineSettingDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.kline_set_close:
				dialog.dismiss();
				break;
			case R.id.kline_set_xr_forward:
				dialog.sendSettings(0, 0);
				dialog.dismiss();
				break;
			case R.id.kline_set_xr_back:
				dialog.sendSettings(1, 0);
				dialog.dismiss();
				break;
			case R.id.kline_set_xr_cancel:
				dialog.sendSettings(3, 0);
				dialog.dismiss();
				break;
			case R.id.kline_set_xr_mark:
				// The picker starts at today's date; Calendar.MONTH is zero-based, as
				// DatePickerDialog expects, and the settings dialog stays open.
				final Calendar c = Calendar.getInstance();
				new DatePickerDialog(dialog.getContext(), dialog.dateSetListener, c
						.get(Calendar.YEAR), c.get(Calendar.MONTH), c
						.get(Calendar.DAY_OF_MONTH)).show();
				break;

			default:
				break;
			}
		}
		
		
	}
