package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

/**
 * Picking a contract from the code suggestions loads its quote, positions and funds.
 */
public class CodeItemClickListener implements AdapterView.OnItemClickListener {
    final FuturesPuTongWeiTuoActivity activity;

    public CodeItemClickListener(FuturesPuTongWeiTuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FuturesPuTongWeiTuoActivity.loadStockInfo(this.activity);
    }
}
