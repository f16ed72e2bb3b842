package unnamed;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * Buttons of the text size dialog: confirm keeps the chosen scale (the lowest scale plus 0.1 for
 * each step of the slider), which the settings page applies and which is stored for the next
 * start; cancel closes the dialog.
 */
public class FontSizeDialogButtonListener implements DialogInterface.OnClickListener {
	final UserSetActivity activity;
	final float minTextSize;
	final SeekBar seekBar;

	public FontSizeDialogButtonListener(UserSetActivity activity, float minTextSize, SeekBar seekBar) {
		this.activity = activity;
		this.minTextSize = minTextSize;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			float scale = activity.roundToOneDecimal(minTextSize + seekBar.getProgress() / 10.0f);
			UserSetActivity.setTextScale(activity, scale);
			WinnerApplication.getInstance().getPreferences().setSystemTextSize(String.valueOf(scale));
		}
		dialog.dismiss();
	}
}
