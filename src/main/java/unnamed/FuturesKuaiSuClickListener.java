package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesKuaiSuWeiTuoActivity;

/**
 * The quick-entrust screen holds no contract of its own: each price button and each quote row
 * opens the normal futures entrust page ("2-8-3"), where the contract, price and amount are
 * entered and sent.
 */
public class FuturesKuaiSuClickListener implements View.OnClickListener {
    final FuturesKuaiSuWeiTuoActivity activity;

    public FuturesKuaiSuClickListener(FuturesKuaiSuWeiTuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openPageWithIntent(this.activity, "2-8-3", new Intent());
    }
}
