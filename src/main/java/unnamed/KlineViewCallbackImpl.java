package unnamed;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

/**
 * Loads the older K-line bars the view asks for; the reply is put in front of the bars shown.
 */
public class KlineViewCallbackImpl implements KlineDataRequester {
    final KlineActivity activity;

    public KlineViewCallbackImpl(KlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestData(int offset) {
        KlineActivity.loadKline(activity, offset);
    }
}
