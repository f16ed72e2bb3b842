/*
 * Tracks the font-size seek bar on the settings page: the label of the tick the thumb sits on
 * turns red, and the chosen position is written to the activity.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

public class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final UserSetActivity activity;
	final TextView color0Text;
	final TextView color5Text;
	final TextView color10Text;

	public FontSizeSeekBarListener(UserSetActivity activity, TextView color0Text, TextView color5Text,
			TextView color10Text) {
		this.activity = activity;
		this.color0Text = color0Text;
		this.color5Text = color5Text;
		this.color10Text = color10Text;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// 将当前刻度对应的文字标红，其余为白色
		color0Text.setTextColor(activity.getResources().getColor(R.color.white));
		color5Text.setTextColor(activity.getResources().getColor(R.color.white));
		color10Text.setTextColor(activity.getResources().getColor(R.color.white));

		// Only positions 0, 5 and 10 have labels; any other position, for example 3, leaves all
		// three white after the reset above.
		if (progress == 0) {
			color0Text.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (progress == 5) {
			color5Text.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (progress == 10) {
			color10Text.setTextColor(activity.getResources().getColor(R.color.red));
		}
		// The raw progress is stored whether or not it hits a labelled tick, so progress 3 sets
		// selectedTextSizeIndex to 3; it is written on every change, including those where
		// fromUser is false.
		activity.selectedTextSizeIndex = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
