package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The "smallest" mark of the text size dialog moves the slider to it.
 */
public class FontSizeMinClickListener implements View.OnClickListener {
	final UserSetActivity activity;
	final SeekBar seekBar;

	public FontSizeMinClickListener(UserSetActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v) {
		seekBar.setProgress(0);
	}
}
