package unnamed;

import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;

/**
 * A registration tab is selected: its page (SMS or verify code) is shown.
 */
public class TabSelectListener implements TabListener {
    final PhoneNumLoginActivity activity;

    public TabSelectListener(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        PhoneNumLoginActivity.getRegisterPages(activity).setDisplayedChild(index);
    }
}
