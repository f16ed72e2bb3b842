package unnamed;

import com.wellebex.winner.application.hsactivity.quote.volumeEye.VolumeEyeMainView;

/**
 * Shows the volume eye's latest signal text in its info line.
 */
public class TipRunnable implements Runnable {
    final VolumeEyeMainView view;
    final String tip;

    public TipRunnable(VolumeEyeMainView view, String tip) {
        this.view = view;
        this.tip = tip;
    }

    @Override
    public void run() {
        if (VolumeEyeMainView.getInfoText(view) != null) {
            VolumeEyeMainView.getInfoText(view).setText(tip);
        }
    }
}
