package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractSignActivity;

/**
 * A contract's title or "read" button: opens the contract page, whose address the dialog put in
 * the view's tag, in the app's web page ("1-26").
 */
public class EtcContractSignReadListener implements View.OnClickListener {
    final FundEtcContractSignActivity activity;

    public EtcContractSignReadListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object url = v.getTag();
        if (url == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("url", url.toString());
        ActivityLauncher.openPageWithIntent(this.activity, "1-26", intent);
    }
}
