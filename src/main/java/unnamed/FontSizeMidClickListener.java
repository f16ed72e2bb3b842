package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The "middle" mark of the text size dialog moves the slider to it.
 */
public class FontSizeMidClickListener implements View.OnClickListener {
	final UserSetActivity activity;
	final SeekBar seekBar;

	public FontSizeMidClickListener(UserSetActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v) {
		seekBar.setProgress(5);
	}
}
